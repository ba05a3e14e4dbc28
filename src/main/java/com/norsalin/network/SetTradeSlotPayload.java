/*
 * Client-to-server request to set or clear one trade-board slot. It carries the board position,
 * the slot index, the item id as text and the count. The screen sends it; NorsaLinNetworking
 * checks the slot, distance, board and item before storing. Count 0 or the id "minecraft:air"
 * means clear.
 */
package com.norsalin.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * 仅允许服务端验证距离后保存交易配置
 */
public record SetTradeSlotPayload(BlockPos pos, int slot, String itemId, int count) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("norsalin", "set_trade_slot");
    public static final Type<SetTradeSlotPayload> TYPE = new Type<>(ID);
    /**
     * Fields are written and read in this order: position, slot as VAR_INT, item id as UTF-8 text,
     * count as VAR_INT. Reordering them changes the wire format.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetTradeSlotPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SetTradeSlotPayload::pos,
            ByteBufCodecs.VAR_INT,
            SetTradeSlotPayload::slot,
            ByteBufCodecs.STRING_UTF8,
            SetTradeSlotPayload::itemId,
            ByteBufCodecs.VAR_INT,
            SetTradeSlotPayload::count,
            SetTradeSlotPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
