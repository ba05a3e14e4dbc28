// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int x, int y, int z) {
    /**
     * Writes three ints, while Minecraft's codec packs the position into one long.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
            (buffer, pos) -> {
                buffer.writeVarInt(pos.x);
                buffer.writeVarInt(pos.y);
                buffer.writeVarInt(pos.z);
            },
            buffer -> new BlockPos(buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt())
    );

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos above() { return offset(0, 1, 0); }
    public BlockPos relative(Direction direction) { return offset(direction.stepX, direction.stepY, direction.stepZ); }
}
