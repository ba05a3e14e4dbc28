// Stand-in for Minecraft's ItemModelResolver: fills an item render state.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ItemModelResolver {
    /**
     * Ignores level, owner and seed; resolves no model.
     */
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext, Level level, Player owner, int seed) {
        state.stack = stack;
        state.displayContext = displayContext;
    }
}
