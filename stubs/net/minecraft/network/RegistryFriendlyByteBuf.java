// Stand-in for Minecraft's RegistryFriendlyByteBuf: bytes in a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

public final class RegistryFriendlyByteBuf {
    private final ByteBuf bytes = Unpooled.buffer();

    /**
     * Always four bytes, while a real VarInt uses one to five.
     */
    public void writeVarInt(int value) { bytes.writeInt(value); }
    public int readVarInt() { return bytes.readInt(); }

    public void writeUtf(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        bytes.writeInt(utf8.length).writeBytes(utf8);
    }

    public String readUtf() { return bytes.readCharSequence(bytes.readInt(), StandardCharsets.UTF_8).toString(); }
}
