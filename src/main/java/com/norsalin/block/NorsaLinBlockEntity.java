/*
 * Holds the six item stacks of one trade board. Slots 0..2 are the inputs of rows 0..2 and slots
 * 3..5 are their outputs, so row r pairs slot r with slot 3+r. The stacks are saved as separate
 * keyed values. Every change goes through setChanged, which also sends a block update so clients
 * get the new stacks for rendering.
 */
package com.norsalin.block;

import com.norsalin.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class NorsaLinBlockEntity extends BlockEntity {
    public static final int ROWS = 3;
    public static final int INPUT_OFFSET = 0;
    public static final int OUTPUT_OFFSET = ROWS;
    public static final int SLOT_COUNT = ROWS * 2;

    /**
     * The array never holds null: the constructor and loading fill every slot with EMPTY or a
     * stack.
     */
    private final ItemStack[] tradeStacks = new ItemStack[SLOT_COUNT];

    public NorsaLinBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRADE_BOARD, pos, state);
        clearAllInMemory();
    }

    private void clearAllInMemory() {
        for (int i = 0; i < tradeStacks.length; i++) {
            tradeStacks[i] = ItemStack.EMPTY;
        }
    }

    /**
     * An out-of-range slot reads as EMPTY instead of throwing, so callers can loop without
     * checking bounds.
     */
    public ItemStack getTradeStack(int slot) {
        if (slot < 0 || slot >= SLOT_COUNT) {
            return ItemStack.EMPTY;
        }
        return tradeStacks[slot];
    }

    public void setTradeStack(int slot, ItemStack stack) {
        if (slot < 0 || slot >= SLOT_COUNT) {
            return;
        }

        // Stores a copy, so a later change to the caller's stack cannot change the board without
        // setChanged being called.
        tradeStacks[slot] = stack.isEmpty() ? ItemStack.EMPTY : stack.copy();
        setChanged();
    }

    public void clearTradeStack(int slot) {
        setTradeStack(slot, ItemStack.EMPTY);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        for (int i = 0; i < SLOT_COUNT; i++) {
            ItemStack stack = tradeStacks[i];
            if (!stack.isEmpty()) {
                // Empty slots are left out, so a saved board only holds keys such as "slot_4" for
                // the slots that are filled.
                output.store("slot_" + i, ItemStack.CODEC, stack);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Clearing first means any key missing from the saved data leaves that slot EMPTY and not
        // its earlier value.
        clearAllInMemory();
        for (int i = 0; i < SLOT_COUNT; i++) {
            tradeStacks[i] = input.read("slot_" + i, ItemStack.CODEC).orElse(ItemStack.EMPTY);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        // The initial chunk sync sends the same data as a save, so the client receives every
        // filled slot.
        return saveWithoutMetadata(registryLookup);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // Level is null before the entity is placed in a world, for example while it is being
        // loaded, and then there is nobody to notify.
        if (level == null) {
            return;
        }

        BlockState state = getBlockState();
        // Flag 3 notifies neighbours and sends the change to clients, which triggers
        // getUpdatePacket, so the renderer sees new stacks right away.
        level.sendBlockUpdated(worldPosition, state, state, 3);
    }
}
