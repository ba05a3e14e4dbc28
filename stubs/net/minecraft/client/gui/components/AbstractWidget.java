// Stand-in for Minecraft's AbstractWidget: a labelled widget, drawn as [label], or (label) when inactive.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private Component message;
    public boolean active = true;
    public boolean visible = true;

    protected AbstractWidget(int x, int y, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    protected String label() {
        return message.getString();
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        if (visible) {
            String text = active ? "[" + label() + "]" : "(" + label() + ")";
            graphics.text(Minecraft.getInstance().font, Component.literal(text), x, y, 0xFFFFFFFF, false);
        }
    }
}
