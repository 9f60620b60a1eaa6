// Stand-in for the game's projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.UUIDUtil;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private EntityReference<Entity> owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(Entity owner) { this.owner = owner == null ? null : EntityReference.of(owner); }

    public Entity getOwner() { return owner == null ? null : owner.getEntity(level()); }

    public boolean deflect(ProjectileDeflection deflection, Entity deflector, EntityReference<Entity> newOwner, boolean byAttack, Vec3 deflectorMotion) {
        deflection.deflect(this, deflector);
        owner = newOwner;
        return true;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Only the owner is saved, not the other projectile flags the game writes.
        output.storeNullable("Owner", UUIDUtil.CODEC, owner == null ? null : owner.uuid());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        owner = input.read("Owner", UUIDUtil.CODEC).map(EntityReference<Entity>::new).orElse(null);
    }
}
