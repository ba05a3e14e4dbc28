// Stand-in for Minecraft's BlockEntityRenderState: what every block entity's render state holds.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
    public int lightCoords;
}
