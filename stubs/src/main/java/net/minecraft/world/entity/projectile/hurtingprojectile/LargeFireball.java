// Stand-in for the game's large fireball.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class LargeFireball extends Projectile {
    /**
     * This has no hit handling, so it never explodes, unlike the game's fireball.
     */
    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) { super(type, level); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }
}
