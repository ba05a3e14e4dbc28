// Stand-in for Minecraft's client: screen, level, font and player of one game.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class Minecraft {
    private static Minecraft instance;

    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final Level level;
    public final ServerPlayer player;

    public Minecraft(Level level, ServerPlayer player) {
        this.level = level;
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public void execute(Runnable task) { task.run(); }

    public final class Gui {
        private Screen screen;

        public void setScreen(Screen screen) {
            this.screen = screen;
            // Fixed 640 by 360 size; null throws here, though Minecraft's setScreen takes null to
            // close the screen.
            screen.init(Minecraft.this, 640, 360);
        }

        public Screen getScreen() { return screen; }
    }
}
