// Stand-in for Minecraft's ItemDisplayContext: the display transforms the mod picks from.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE,
    FIXED
}
