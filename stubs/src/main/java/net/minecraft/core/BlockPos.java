// Stand-in for the game's block position.
package net.minecraft.core;

import java.util.*;

import com.mojang.serialization.Codec;

import net.minecraft.world.phys.Vec3;

public final class BlockPos extends Vec3i {
    public static final Codec<BlockPos> CODEC = Codec.of(pos -> List.of(pos.x, pos.y, pos.z), data -> {
        var list = (List<?>) data;
        return new BlockPos((Integer) list.get(0), (Integer) list.get(1), (Integer) list.get(2));
    });

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos containing(Vec3 point) { return containing(point.x, point.y, point.z); }

    /**
     * Builds a full list of new positions in this stub, where the game yields one reused mutable
     * position.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> all = new ArrayList<>();
        for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++)
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
                for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++) all.add(new BlockPos(x, y, z));
        return all;
    }

    public BlockPos immutable() { return this; }

    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.getStepX(), y + direction.getStepY(), z + direction.getStepZ());
    }

    public BlockPos below() { return relative(Direction.DOWN); }
}
