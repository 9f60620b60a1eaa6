// Stand-in for the game's projectile deflections.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public interface ProjectileDeflection {
    /**
     * Keeps speed; game halves it.
     */
    ProjectileDeflection REVERSE = (projectile, deflector) -> projectile.setDeltaMovement(projectile.getDeltaMovement().scale(-1.0));

    void deflect(Projectile projectile, Entity deflector);
}
