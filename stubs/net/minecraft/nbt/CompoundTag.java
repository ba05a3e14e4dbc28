// Stand-in for Minecraft's CompoundTag: plain values by name.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Takes any object, unlike Minecraft's typed tags.
     */
    public void put(String key, Object value) { values.put(key, value); }
    public Object get(String key) { return values.get(key); }

    @Override
    public String toString() { return values.toString(); }
}
