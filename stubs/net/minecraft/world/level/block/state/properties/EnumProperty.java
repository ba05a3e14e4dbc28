// Stand-in for Minecraft's EnumProperty: a named block state property and the value a new state has.
package net.minecraft.world.level.block.state.properties;

public record EnumProperty<T>(String name, T firstValue) {
}
