// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public record BlockPlaceContext(Level level, BlockHitResult hitResult, Direction horizontalDirection) {
    public Level getLevel() { return level; }
    /**
     * Always the neighbour; Minecraft keeps a replaceable clicked block's position.
     */
    public BlockPos getClickedPos() { return hitResult.blockPos().relative(hitResult.direction()); }
    public Direction getClickedFace() { return hitResult.direction(); }
    public Direction getHorizontalDirection() { return horizontalDirection; }
}
