/*
 * Server-to-client message carrying only the block position of a trade board. Its codec writes the
 * position with BlockPos.STREAM_CODEC and rebuilds the record from it. NorsaLinNetworking
 * registers it as clientbound under the id "norsalin:open_trade_board".
 */
package com.norsalin.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenNorsaLinPayload(BlockPos pos) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("norsalin", "open_trade_board");
    public static final Type<OpenNorsaLinPayload> TYPE = new Type<>(ID);
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenNorsaLinPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            OpenNorsaLinPayload::pos,
            OpenNorsaLinPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
