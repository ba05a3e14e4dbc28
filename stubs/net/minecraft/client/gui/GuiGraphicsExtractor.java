// Stand-in for Minecraft's GuiGraphicsExtractor: records the text and items a screen draws, with their positions.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
    public final List<Drawn> drawn = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add(new Drawn(x, y, text.getString()));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        drawn.add(new Drawn(x, y, text));
    }

    public void item(ItemStack stack, int x, int y) {
        drawn.add(new Drawn(x, y, "item " + stack.getHoverName().getString()));
    }

    public record Drawn(int x, int y, String text) {
    }
}
