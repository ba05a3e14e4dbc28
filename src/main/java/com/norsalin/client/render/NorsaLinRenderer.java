/*
 * Draws a trade board's items and stack counts on the board face in two ways. extractRenderState
 * copies the board's facing, then each slot's count, item model and presentation tweaks into a
 * NorsaLinRenderState. submit then turns the pose to match the facing and, for each of the three
 * rows, queues the input item and count, then the output item and count. Empty slots are cleared
 * during extraction and skipped when drawing.
 */
package com.norsalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.norsalin.block.NorsaLinBlock;
import com.norsalin.block.NorsaLinBlockEntity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class NorsaLinRenderer
        implements BlockEntityRenderer<NorsaLinBlockEntity, NorsaLinRenderState> {
    /**
     * Row heights in pixels (1/16 block) from top to bottom; each count is drawn 2.35 px below its
     * item.
     */
    private static final float[] ROW_Y_PX = {6.55F, -1.45F, -9.45F};
    private static final float INPUT_ITEM_X_PX = 20.0F;
    /**
     * Each count sits 4.45 px along X from its item, for both the input and output columns.
     */
    private static final float INPUT_COUNT_X_PX = 24.45F;
    private static final float OUTPUT_ITEM_X_PX = -4.0F;
    private static final float OUTPUT_COUNT_X_PX = 0.45F;

    private static final float CONTENT_Z_PX = 5.72F;
    /**
     * Text is kept slightly closer to z 0 than items so the two layers do not share a depth.
     */
    private static final float TEXT_Z_PX = 5.6F;

    private final ItemModelResolver itemModelResolver;
    private final Font font;

    public NorsaLinRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
        this.font = context.font();
    }

    @Override
    public NorsaLinRenderState createRenderState() {
        return new NorsaLinRenderState();
    }

    @Override
    public void extractRenderState(
            NorsaLinBlockEntity blockEntity,
            NorsaLinRenderState state,
            float tickProgress,
            Vec3 cameraPosition,
            ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay
    ) {
        BlockEntityRenderer.super.extractRenderState(
                blockEntity,
                state,
                tickProgress,
                cameraPosition,
                crumblingOverlay
        );
        // Falls back to NORTH if the block state has no FACING, for example if the state has been
        // replaced.
        state.facing = blockEntity.getBlockState().hasProperty(NorsaLinBlock.FACING)
                ? blockEntity.getBlockState().getValue(NorsaLinBlock.FACING)
                : Direction.NORTH;

        for (int slot = 0; slot < NorsaLinBlockEntity.SLOT_COUNT; slot++) {
            ItemStack stack = blockEntity.getTradeStack(slot);
            ItemStackRenderState itemState = state.itemStates[slot];

            // Resetting an empty slot clears the item model and sets the count to 0, which makes
            // both submit cells skip it.
            if (stack.isEmpty()) {
                itemState.clear();
                state.counts[slot] = 0;
                state.scales[slot] = 0.35F;
                state.zRotations[slot] = 0.0F;
                state.yOffsets[slot] = 0.0F;
                state.zOffsetsPx[slot] = 0.0F;
            } else {
                state.counts[slot] = stack.getCount();
                configurePresentation(stack, state, slot);
                // The slot number is passed as the seed, so each cell resolves its model
                // independently.
                itemModelResolver.updateForTopItem(
                        itemState,
                        stack,
                        displayContextFor(stack),
                        blockEntity.getLevel(),
                        null,
                        slot
                );
            }
        }
    }

    // Items from other namespaces use the FIXED display transform; vanilla items use NONE.
    private static ItemDisplayContext displayContextFor(ItemStack stack) {
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // An item with no registry key is treated as vanilla.
        return id == null || "minecraft".equals(id.getNamespace()) ? ItemDisplayContext.NONE : ItemDisplayContext.FIXED;
    }

    private static void configurePresentation(
            ItemStack stack,
            NorsaLinRenderState state,
            int slot
    ) {
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Only the first matching rule applies. For example, "oak_sign" takes the flat branch
        // (scale 0.42), "diamond_pickaxe" takes the tool branch (0.40, tilted -32°), "stone" as a
        // BlockItem gets 0.38 pushed 0.1 px back, and other items keep 0.38 with no offset.
        String path = id == null ? "" : id.getPath();

        float scale = 0.38F;
        float zRotation = 0.0F;
        float yOffset = 0.0F;
        float zOffsetPx = 0.0F;

        if (path.contains("door") || path.contains("banner") || path.contains("sign")) {
            scale = 0.42F;
            yOffset = -0.005F;
            zOffsetPx = -0.08F;
        } else if (path.contains("sword")
                || path.contains("pickaxe")
                || path.contains("shovel")
                || path.contains("hoe")
                || path.endsWith("_axe")
                || path.contains("trident")
                || path.contains("mace")
                || path.contains("bow")) {
            scale = 0.40F;
            zRotation = -32.0F;
            zOffsetPx = -0.08F;
        } else if (stack.getItem() instanceof BlockItem) {
            scale = 0.38F;
            zOffsetPx = -0.1F;
        }

        state.scales[slot] = scale;
        state.zRotations[slot] = zRotation;
        state.yOffsets[slot] = yOffset;
        state.zOffsetsPx[slot] = zOffsetPx;
    }

    @Override
    public void submit(
            NorsaLinRenderState state,
            PoseStack matrices,
            SubmitNodeCollector queue,
            CameraRenderState cameraState
    ) {
        // Turning about the block centre (0.5, 0.5 on X and Z) lines up the cell offsets below
        // with the board however it faces.
        matrices.pushPose();
        matrices.translate(0.5, 0.0, 0.5);
        matrices.mulPose(Axis.YP.rotationDegrees(facingYaw(state.facing)));
        matrices.translate(-0.5, 0.0, -0.5);

        for (int row = 0; row < NorsaLinBlockEntity.ROWS; row++) {
            int inputSlot = NorsaLinBlockEntity.INPUT_OFFSET + row;
            int outputSlot = NorsaLinBlockEntity.OUTPUT_OFFSET + row;

            submitItemCell(state, inputSlot, INPUT_ITEM_X_PX, ROW_Y_PX[row], matrices, queue);
            submitCountCell(state, inputSlot, INPUT_COUNT_X_PX, ROW_Y_PX[row] - 2.35F, matrices, queue);

            submitItemCell(state, outputSlot, OUTPUT_ITEM_X_PX, ROW_Y_PX[row], matrices, queue);
            submitCountCell(state, outputSlot, OUTPUT_COUNT_X_PX, ROW_Y_PX[row] - 2.35F, matrices, queue);
        }

        matrices.popPose();
    }

    private void submitItemCell(
            NorsaLinRenderState state,
            int slot,
            float xPx,
            float yPx,
            PoseStack matrices,
            SubmitNodeCollector queue
    ) {
        ItemStackRenderState itemState = state.itemStates[slot];
        if (itemState.isEmpty()) {
            return;
        }

        matrices.pushPose();
        // The X, Y and Z pixel values are divided by 16 to get block units, while yOffsets is
        // already in block units and is added afterward.
        matrices.translate(
                xPx / 16.0F,
                yPx / 16.0F + state.yOffsets[slot],
                (CONTENT_Z_PX + state.zOffsetsPx[slot]) / 16.0F
        );
        matrices.mulPose(Axis.YP.rotationDegrees(180.0F));
        // The Z tilt is applied after the 180° Y turn, so it tilts the item within the board's
        // plane.
        if (state.zRotations[slot] != 0.0F) {
            matrices.mulPose(Axis.ZP.rotationDegrees(state.zRotations[slot]));
        }
        float scale = state.scales[slot];
        matrices.scale(scale, scale, scale);
        itemState.submit(
                matrices,
                queue,
                state.lightCoords,
                OverlayTexture.NO_OVERLAY,
                0
        );
        matrices.popPose();
    }

    private void submitCountCell(
            NorsaLinRenderState state,
            int slot,
            float xPx,
            float yPx,
            PoseStack matrices,
            SubmitNodeCollector queue
    ) {
        int count = state.counts[slot];
        if (count <= 0) {
            return;
        }

        String text = "x" + count;
        float width = font.width(text);
        matrices.pushPose();
        matrices.translate(xPx / 16.0F, yPx / 16.0F, TEXT_Z_PX / 16.0F);
        matrices.mulPose(Axis.YP.rotationDegrees(180.0F));
        // 0.020833334 is 1/48, so each font unit is 1/48 block. The negative Y scale flips text,
        // whose coordinates grow downward, upright.
        matrices.scale(0.020833334F, -0.020833334F, 0.020833334F);
        // 15728880 is full-bright packed light, so counts look the same whatever the world light;
        // 0xFFFFFFFF is opaque white.
        queue.submitText(
                matrices,
                width + 0.5F,
                -4.0F,
                Component.literal(text).getVisualOrderText(),
                false,
                Font.DisplayMode.POLYGON_OFFSET,
                15728880,
                0xFFFFFFFF,
                0,
                0
        );
        matrices.popPose();
    }

    private static float facingYaw(Direction direction) {
        // NORTH and any vertical direction fall to the default 0°, and the other three turn in 90°
        // steps.
        return switch (direction) {
            case EAST -> 270.0F;
            case SOUTH -> 180.0F;
            case WEST -> 90.0F;
            default -> 0.0F;
        };
    }

    @Override
    public boolean shouldRenderOffScreen() {
        return true;
    }

    @Override
    public int getViewDistance() {
        // The view distance is in blocks; past 64 the items and counts are not drawn.
        return 64;
    }
}
