/*
 * Registers the trade board block and its block item, both under the mod's trade_board id and each
 * with its own registry key; initialize only forces class loading so that these registrations run.
 */
package com.norsalin.registry;

import com.norsalin.NorsaLinMod;
import com.norsalin.block.NorsaLinBlock;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    private static final Identifier TRADE_BOARD_ID = Identifier.fromNamespaceAndPath(NorsaLinMod.MOD_ID, "trade_board");

    /**
     * Field initializers and the static block run in source order, so this block exists before the
     * item below wraps it.
     */
    public static final Block TRADE_BOARD = Registry.register(
            BuiltInRegistries.BLOCK,
            TRADE_BOARD_ID,
            new NorsaLinBlock(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, TRADE_BOARD_ID)))
    );

    static {
        Item.Properties itemProperties = new Item.Properties().setId(ResourceKey.create(Registries.ITEM, TRADE_BOARD_ID));
        // The item borrows the block's translation key for its name.
        Registry.register(BuiltInRegistries.ITEM, TRADE_BOARD_ID, new BlockItem(TRADE_BOARD, itemProperties.useBlockDescriptionPrefix()));
    }

    private ModBlocks() {
    }

    // Loading this class registers the block and its item.
    public static void initialize() {
    }
}
