// Stand-in for Minecraft's ValueOutput: stores through codecs.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public record ValueOutput(CompoundTag tag) {
    public <T> void store(String key, Codec<T> codec, T value) { tag.put(key, codec.encode(value)); }
}
