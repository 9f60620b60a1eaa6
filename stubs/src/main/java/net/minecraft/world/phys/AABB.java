// Stand-in for the game's axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.*;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }

    public AABB(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    public AABB inflate(double amount) {
        return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    public boolean contains(Vec3 p) {
        return p.x >= minX && p.x < maxX && p.y >= minY && p.y < maxY && p.z >= minZ && p.z < maxZ;
    }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }

    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        BlockHitResult hit = clip(from, to, null);
        return hit == null ? Optional.empty() : Optional.of(hit.getLocation());
    }

    /** Where the segment enters the box from outside, with the face it crosses; null when it doesn't. */
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        // The game has no such instance method; its clip for a hit result is static and takes a
        // list of boxes.
        double[] start = {from.x, from.y, from.z}, delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] min = {minX, minY, minZ}, max = {maxX, maxY, maxZ};
        Direction[][] faces = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
        double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
        Direction face = null;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-12) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) return null;
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis], t2 = (max[axis] - start[axis]) / delta[axis];
            boolean forward = delta[axis] > 0;
            double near = forward ? t1 : t2;
            if (near > enter) {
                enter = near;
                face = faces[axis][forward ? 0 : 1];
            }
            exit = Math.min(exit, forward ? t2 : t1);
        }
        if (face == null || enter < 0 || enter > 1 || enter > exit) return null;
        return new BlockHitResult(from.add(to.subtract(from).scale(enter)), face, pos, false);
    }
}
