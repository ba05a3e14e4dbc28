/*
 * Registers the mod's two custom payloads and validates slot edits from clients before applying
 * them to a trade board. The receiver checks, in order, the slot range, the squared distance from
 * the block centre and that the position holds a board. It then clears the slot or parses the id,
 * looks it up, clamps the count to 1-99 and sets the stack. Every rejection returns without
 * notice; only an exception while parsing or setting is logged.
 */
package com.norsalin.network;

import com.norsalin.NorsaLinMod;
import com.norsalin.block.NorsaLinBlockEntity;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 负责网络通道注册和服务端权限校验
 */
public final class NorsaLinNetworking {
    /**
     * Squared distance limit, i.e. 8 blocks from the block centre.
     */
    private static final double MAX_EDIT_DISTANCE_SQUARED = 64.0D;

    private NorsaLinNetworking() {
    }

    public static void initialize() {
        // Both payload types are registered here, one per direction, alongside the slot-edit
        // receiver.
        PayloadTypeRegistry.clientboundPlay().register(OpenNorsaLinPayload.TYPE, OpenNorsaLinPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SetTradeSlotPayload.TYPE, SetTradeSlotPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(SetTradeSlotPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            BlockPos pos = payload.pos();
            if (payload.slot() < 0 || payload.slot() >= NorsaLinBlockEntity.SLOT_COUNT) {
                return;
            }
            // 拒绝离交易板过远的玩家的修改
            double centerX = pos.getX() + 0.5D;
            double centerY = pos.getY() + 0.5D;
            double centerZ = pos.getZ() + 0.5D;
            if (player.distanceToSqr(centerX, centerY, centerZ) > MAX_EDIT_DISTANCE_SQUARED) {
                return;
            }
            if (!(player.level().getBlockEntity(pos) instanceof NorsaLinBlockEntity board)) {
                return;
            }
            // A count of zero or below, or the air id, clears the slot regardless of the other
            // fields.
            if (payload.count() <= 0 || "minecraft:air".equals(payload.itemId())) {
                board.clearTradeStack(payload.slot());
                return;
            }
            try {
                Identifier id = Identifier.parse(payload.itemId());
                Item item = BuiltInRegistries.ITEM.getValue(id);
                // An id that yields null or air is ignored rather than stored.
                if (item == null || item == Items.AIR) {
                    return;
                }
                // Clamps again on the server because any client can send any count, e.g. 150
                // becomes 99.
                int count = Mth.clamp(payload.count(), 1, 99);
                board.setTradeStack(payload.slot(), new ItemStack(item, count));
            } catch (RuntimeException exception) {
                NorsaLinMod.LOGGER.warn("Rejected invalid Trade Board item id: {}", payload.itemId());
            }
        });
    }
}
