// Stand-in for Minecraft's CameraRenderState: the camera a submit is made for.
package net.minecraft.client.renderer.state.level;

public final class CameraRenderState {
}
