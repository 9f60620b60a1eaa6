// Stand-in for the game's blocks the mod and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block WATER = new Block("water", false);
    public static final Block MELON = new Block("melon", true);
    public static final Block PUMPKIN = new Block("pumpkin", true);
    public static final Block SUGAR_CANE = new Block("sugar_cane", false);
    /**
     * Bamboo has no collision here, though the game's bamboo stalk collides.
     */
    public static final Block BAMBOO = new Block("bamboo", false);
    public static final CropBlock WHEAT = new CropBlock("wheat");
    public static final NetherWartBlock NETHER_WART = new NetherWartBlock();
    public static final CocoaBlock COCOA = new CocoaBlock();
    public static final DispenserBlock DISPENSER = new DispenserBlock();
    /** Breaks, dropping itself, when a projectile hits it. */
    public static final Block DECORATED_POT = new Block("decorated_pot", true) {
        @Override
        public void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
            level.destroyBlock(hit.getBlockPos(), true, projectile);
        }
    };

    private Blocks() {}
}
