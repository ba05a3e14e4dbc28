// Stand-in for Minecraft's ItemStackRenderState: the stack and display context.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;
    ItemDisplayContext displayContext = ItemDisplayContext.NONE;

    public void clear() { stack = ItemStack.EMPTY; }
    public boolean isEmpty() { return stack.isEmpty(); }

    /**
     * Ignores light, overlay and outline; submits the stack, not model layers.
     */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
        collector.submitItem(poseStack, stack, displayContext);
    }
}
