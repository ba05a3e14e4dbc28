// Stand-in for Minecraft's EditBox: text cut to its maximum length.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public final class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder = value -> { };

    /**
     * Ignores font, width and height, which Minecraft's EditBox keeps for layout.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(message);
        this.x = x;
        this.y = y;
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        responder.accept(this.value);
    }

    public String getValue() { return value; }

    @Override
    protected String label() { return getMessage().getString() + ": " + value; }
}
