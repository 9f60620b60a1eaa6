// Stand-in for the game's block hit.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
    private final Vec3 location;
    private final Direction direction;
    private final BlockPos pos;
    private final boolean inside, miss;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        this(location, direction, pos, inside, false);
    }

    private BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside, boolean miss) {
        this.location = location;
        this.direction = direction;
        this.pos = pos;
        this.inside = inside;
        this.miss = miss;
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) {
        return new BlockHitResult(location, direction, pos, false, true);
    }

    public Vec3 getLocation() { return location; }

    public Type getType() { return miss ? Type.MISS : Type.BLOCK; }

    public Direction getDirection() { return direction; }

    public BlockPos getBlockPos() { return pos; }

    public boolean isInside() { return inside; }
}
