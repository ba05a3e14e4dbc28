// Stand-in for Minecraft's ItemStack: saved as item id and count.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record ItemStack(Item item, int count) {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    /**
     * Encodes an empty stack as air with count 0, while Minecraft's CODEC refuses empty stacks.
     */
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        public Object encode(ItemStack stack) {
            CompoundTag tag = new CompoundTag();
            tag.put("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
            tag.put("count", stack.count);
            return tag;
        }

        @Override
        public ItemStack decode(Object data) {
            CompoundTag tag = (CompoundTag) data;
            return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) tag.get("id"))), (Integer) tag.get("count"));
        }
    };

    public ItemStack(Item item) { this(item, 1); }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public ItemStack copy() { return new ItemStack(item, count); }
    public Item getItem() { return item; }
    public int getCount() { return count; }

    public Component getHoverName() {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        // Being a BlockItem alone decides the prefix here, regardless of item properties.
        String prefix = item instanceof BlockItem ? "block." : "item.";
        return Component.translatable(prefix + id.getNamespace() + "." + id.getPath());
    }
}
