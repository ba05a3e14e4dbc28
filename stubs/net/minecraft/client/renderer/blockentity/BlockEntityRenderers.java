// Stand-in for Minecraft's BlockEntityRenderers: providers by type.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRenderers {
    /**
     * Public here, unlike Minecraft's private map.
     */
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState>> PROVIDERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity, S extends BlockEntityRenderState> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
        PROVIDERS.put(type, (BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState>) (BlockEntityRendererProvider<?, ?>) provider);
    }
}
