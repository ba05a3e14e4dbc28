/*
 * A wall-mounted trade board block that can only be hung beneath another block, and which turns to
 * face the player who places it. Placement checks that the board's 3-wide, 2-tall footprint is
 * clear and that the block above is solid. Each block has a NorsaLinBlockEntity that holds the
 * items. Right-clicking it on the server sends an OpenNorsaLinPayload for its position, so the
 * client opens the trade screen.
 */
package com.norsalin.block;

import com.mojang.serialization.MapCodec;
import com.norsalin.network.OpenNorsaLinPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

public final class NorsaLinBlock extends BaseEntityBlock {
    /**
     * The only state property, limited to the four horizontal directions; the renderer reads it to
     * turn the board's contents.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * The codec only rebuilds the block from its Properties, which is what BaseEntityBlock
     * requires through codec().
     */
    public static final MapCodec<NorsaLinBlock> CODEC = simpleCodec(NorsaLinBlock::new);

    public NorsaLinBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // NORTH is only the registered default; getStateForPlacement always replaces it with the
        // direction worked out from the player.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new NorsaLinBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    // Only placeable against the underside of a block, with free space for the board below and to the sides.
    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        if (context.getClickedFace() != Direction.DOWN) {
            return null;
        }

        BlockPos origin = context.getClickedPos();
        // The board faces back toward the player: a player looking south places a board with
        // FACING north.
        Direction facing = context.getHorizontalDirection().getOpposite();
        // For north and south facings the board runs along X, and for east and west it runs along
        // Z, so the sideways offsets go on that axis.
        boolean lateralAlongX = facing == Direction.NORTH || facing == Direction.SOUTH;

        // Checks six cells, sideways -1..1 and 0..1 blocks down. For example, with facing north
        // and origin (10,64,5), it checks x 9..11, y 63..64, z 5. The origin itself is skipped
        // because it is the cell being placed into, which may be replaceable rather than air.
        for (int lateral = -1; lateral <= 1; lateral++) {
            for (int vertical = 0; vertical <= 1; vertical++) {
                BlockPos boardPos = lateralAlongX
                        ? origin.offset(lateral, -vertical, 0)
                        : origin.offset(0, -vertical, lateral);
                if (!boardPos.equals(origin) && !context.getLevel().getBlockState(boardPos).isAir()) {
                    return null;
                }
            }
        }

        // The clicked block above the origin must not be air, so the board always hangs from
        // something.
        if (context.getLevel().getBlockState(origin.above()).isAir()) {
            return null;
        }

        return defaultBlockState().setValue(FACING, facing);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            BlockHitResult hitResult
    ) {
        // The client only reports success so the hand swings; it has no say in opening the screen.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // The screen opens only after a server-side check that a board entity is really at this
        // position; the client gets nothing but the position.
        if (player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof NorsaLinBlockEntity) {
            ServerPlayNetworking.send(serverPlayer, new OpenNorsaLinPayload(pos));
            return InteractionResult.SUCCESS;
        }

        // PASS lets other handlers take the interaction when the player is not a ServerPlayer or
        // the block entity is missing.
        return InteractionResult.PASS;
    }
}
