/*
 * Registers one block entity type, built by NorsaLinBlockEntity's constructor, under the mod's
 * trade_board id.
 */
package com.norsalin.registry;

import com.norsalin.NorsaLinMod;
import com.norsalin.block.NorsaLinBlockEntity;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
    /**
     * Naming ModBlocks.TRADE_BOARD here loads ModBlocks first, so that block is registered before
     * it becomes this type's only valid block.
     */
    public static final BlockEntityType<NorsaLinBlockEntity> TRADE_BOARD = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath(NorsaLinMod.MOD_ID, "trade_board"),
            new BlockEntityType<>(NorsaLinBlockEntity::new, Set.of(ModBlocks.TRADE_BOARD))
    );

    private ModBlockEntities() {
    }

    // Loading this class registers the block entity type.
    public static void initialize() {
    }
}
