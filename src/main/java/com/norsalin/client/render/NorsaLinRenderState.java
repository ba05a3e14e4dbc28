/*
 * Per-frame snapshot that the renderer fills from a board entity and then draws from, so drawing
 * never reads the entity directly.
 */
package com.norsalin.client.render;

import com.norsalin.block.NorsaLinBlockEntity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.Direction;

public final class NorsaLinRenderState extends BlockEntityRenderState {
    /**
     * Every array below is indexed by slot number, using the same input/output layout as the block
     * entity.
     */
    public final ItemStackRenderState[] itemStates = new ItemStackRenderState[NorsaLinBlockEntity.SLOT_COUNT];
    public final int[] counts = new int[NorsaLinBlockEntity.SLOT_COUNT];
    public final float[] scales = new float[NorsaLinBlockEntity.SLOT_COUNT];
    public final float[] zRotations = new float[NorsaLinBlockEntity.SLOT_COUNT];
    public final float[] yOffsets = new float[NorsaLinBlockEntity.SLOT_COUNT];
    public final float[] zOffsetsPx = new float[NorsaLinBlockEntity.SLOT_COUNT];
    public Direction facing = Direction.NORTH;

    public NorsaLinRenderState() {
        for (int i = 0; i < itemStates.length; i++) {
            itemStates[i] = new ItemStackRenderState();
            // This scale is only a starting value, because each extraction pass writes a scale for
            // every slot.
            scales[i] = 0.34F;
        }
    }
}
