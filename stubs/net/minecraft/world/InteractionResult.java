// Stand-in for Minecraft's InteractionResult: how a use or a placement went.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS,
    FAIL
}
