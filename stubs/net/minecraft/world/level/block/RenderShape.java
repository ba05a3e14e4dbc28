// Stand-in for Minecraft's RenderShape: a block drawn by its model.
package net.minecraft.world.level.block;

public enum RenderShape {
    MODEL
}
