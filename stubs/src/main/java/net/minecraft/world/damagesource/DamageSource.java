// Stand-in for the game's damage source.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record DamageSource(String type, Entity directEntity, Entity causingEntity) {
    public Vec3 getSourcePosition() { return directEntity == null ? null : directEntity.position(); }
}
