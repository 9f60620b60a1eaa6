// Stand-in for the game's six directions.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i step;

    Direction(int x, int y, int z) {
        step = new Vec3i(x, y, z);
    }

    public int getStepX() {
        return step.getX();
    }

    public int getStepY() {
        return step.getY();
    }

    public int getStepZ() {
        return step.getZ();
    }

    public Vec3i getUnitVec3i() {
        return step;
    }

    /** The direction closest to the vector. */
    public static Direction getApproximateNearest(Vec3 vector) {
        Direction best = UP;
        for (Direction direction : values())
            if (vector.dot(Vec3.atLowerCornerOf(direction.step)) > vector.dot(Vec3.atLowerCornerOf(best.step))) best = direction;
        return best;
    }
}
