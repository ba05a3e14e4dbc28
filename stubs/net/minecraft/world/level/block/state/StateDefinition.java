// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public record StateDefinition<O, S>(S any) {
    public static final class Builder<O, S> {
        private final Map<EnumProperty<?>, Object> values = new HashMap<>();

        public Builder<O, S> add(EnumProperty<?>... properties) {
            for (EnumProperty<?> property : properties) {
                values.put(property, property.firstValue());
            }
            return this;
        }

        /**
         * Builds only one state of first values; Minecraft builds every value combination.
         */
        public StateDefinition<O, S> create(Function<Map<EnumProperty<?>, Object>, S> factory) {
            return new StateDefinition<>(factory.apply(values));
        }
    }
}
