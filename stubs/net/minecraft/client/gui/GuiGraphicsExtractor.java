// Stand-in for Minecraft's GuiGraphicsExtractor: records what is drawn by position, top to bottom, left to right.
package net.minecraft.client.gui;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
    public final Map<Integer, String> drawn = new TreeMap<>();

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) { centeredText(font, text.getString(), x, y, color); }
    public void centeredText(Font font, Component text, int x, int y, int color) { centeredText(font, text.getString(), x, y, color); }
    /**
     * Ignores colour and shadow; keys by y*10000+x, joining texts that share a key.
     */
    public void centeredText(Font font, String text, int x, int y, int color) { drawn.merge(y * 10000 + x, text, (first, next) -> first + " " + next); }
    public void item(ItemStack stack, int x, int y) { centeredText(null, "item " + stack.getHoverName().getString(), x, y, 0); }
}
