// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
    public Item(Properties properties) { }

    public static class Properties {
        /**
         * Keeps no id, unlike Minecraft.
         */
        public Properties setId(ResourceKey<Item> key) { return this; }

        public Properties useBlockDescriptionPrefix() { return this; }
    }
}
