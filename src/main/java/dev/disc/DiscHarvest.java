/*
 * Breaks ripe crops that a disc crosses during one movement step, and only when the disc has the
 * harvest enchantment. It scans every block in a slightly inflated box around the segment from
 * start to end, and keeps only blocks whose own inflated box the segment starts in or crosses. It
 * then checks that an owning player may build there and destroys ripe blocks with drops.
 */
package dev.disc;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class DiscHarvest {
    public static void harvest(ServerLevel level, ThrowingDiscEntity disc, Vec3 start, Vec3 end) {
        if (disc.enchantmentLevel("harvest") == 0) return;
        // The 0.15 margin lets blocks grazed by the disc's edge count, and the same margin is
        // applied to each block below.
        AABB bounds = new AABB(start, end).inflate(0.15);
        for (BlockPos cursor : BlockPos.betweenClosed(BlockPos.containing(bounds.minX, bounds.minY, bounds.minZ),
                BlockPos.containing(bounds.maxX, bounds.maxY, bounds.maxZ))) {
            BlockPos pos = cursor.immutable();
            // Unloaded positions are skipped rather than read.
            if (!level.hasChunkAt(pos)) continue;
            AABB box = new AABB(pos).inflate(0.15);
            // The outer box also includes corner blocks the line misses, so each block is kept
            // only if the segment starts inside it or clips it.
            if (!box.contains(start) && box.clip(start, end).isEmpty()) continue;
            // Owners that are not server players, or no owner, skip the permission check.
            if (disc.getOwner() instanceof ServerPlayer player && (!player.mayBuild()
                    || !level.mayInteract(player, pos))) continue;
            BlockState state = level.getBlockState(pos);
            boolean ripe = state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state);
            ripe |= state.is(Blocks.NETHER_WART) && state.getValue(NetherWartBlock.AGE) == 3;
            ripe |= state.is(Blocks.COCOA) && state.getValue(CocoaBlock.AGE) == 2;
            ripe |= state.is(Blocks.MELON) || state.is(Blocks.PUMPKIN);
            // Cane and bamboo count only above another block of the same kind, so the bottom stalk
            // is left in place.
            ripe |= state.is(Blocks.SUGAR_CANE) && level.getBlockState(pos.below()).is(Blocks.SUGAR_CANE);
            ripe |= state.is(Blocks.BAMBOO) && level.getBlockState(pos.below()).is(Blocks.BAMBOO);
            // true makes the block drop its items, and the owner is passed as the breaking entity.
            if (ripe) level.destroyBlock(pos, true, disc.getOwner());
        }
    }

    private DiscHarvest() {}
}
