// Stand-in for the game's six directions.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i step;

    Direction(int x, int y, int z) { step = new Vec3i(x, y, z); }

    public int getStepX() { return step.getX(); }

    public int getStepY() { return step.getY(); }

    public int getStepZ() { return step.getZ(); }

    public Vec3i getUnitVec3i() { return step; }
}
