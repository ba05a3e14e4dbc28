// Stand-in for Minecraft's client: the single-player game's screen, client level, font and player.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class Minecraft {
    private static Minecraft instance;

    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public final Level level;
    public final ServerPlayer player;

    public Minecraft(Level level, ServerPlayer player) {
        this.level = level;
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
