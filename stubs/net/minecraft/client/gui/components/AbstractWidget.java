// Stand-in for Minecraft's AbstractWidget: drawn as [label], or (label) when inactive.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    int x;
    int y;
    private Component message;
    public boolean active = true;
    public boolean visible = true;

    protected AbstractWidget(Component message) { this.message = message; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    protected String label() { return message.getString(); }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        if (visible) {
            // Draws only bracketed text; Minecraft's widgets draw sprites and a plain label.
            String text = active ? "[" + label() + "]" : "(" + label() + ")";
            graphics.text(Minecraft.getInstance().font, Component.literal(text), x, y, 0xFFFFFFFF, false);
        }
    }
}
