// Stand-in for Minecraft's Registry: values by id, in order, with a default.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<Object, Identifier> ids = new HashMap<>();
    private final T defaultValue;

    public Registry(T defaultValue) { this.defaultValue = defaultValue; }

    /**
     * A repeated id silently replaces the old value here; Minecraft's registry rejects it.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public Identifier getKey(T value) { return ids.get(value); }
    public T getValue(Identifier id) { return byId.getOrDefault(id, defaultValue); }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
