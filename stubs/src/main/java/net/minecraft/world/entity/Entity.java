// Stand-in for the game's entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.PlayerTeam;

public abstract class Entity {
    protected final SynchedEntityData entityData;
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot;
    private RemovalReason removalReason;
    private int remainingFireTicks;
    private PlayerTeam team;
    public boolean needsSync;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        var builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    public void tick() {
        tickCount++;
        // Only counts fire down in this stub: no fire damage and no water quenching, unlike the
        // game's base tick.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public UUID getUUID() { return uuid; }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public double getEyeY() { return position.y + getEyeHeight(); }

    protected float getEyeHeight() { return type.height * 0.85F; }

    public Vec3 position() { return position; }

    public void setPos(double x, double y, double z) { setPos(new Vec3(x, y, z)); }

    public void setPos(Vec3 position) { this.position = position; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    /** Stand-in: the movement the entity was last given. */
    public Vec3 getKnownMovement() { return deltaMovement; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public Vec3 getLookAngle() {
        // Ignores pitch in this stub, so y is always 0, where the game tilts the vector by xRot.
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw), 0.0, Math.cos(yaw));
    }

    public float getBbHeight() { return type.height; }

    public AABB getBoundingBox() {
        double half = type.width / 2.0;
        return new AABB(position.x - half, position.y, position.z - half, position.x + half, position.y + type.height, position.z + half);
    }

    public ChunkPos chunkPosition() {
        return new ChunkPos((int) Math.floor(position.x) >> 4, (int) Math.floor(position.z) >> 4);
    }

    public boolean isRemoved() { return removalReason != null; }

    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        onRemoval(reason);
    }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public void onRemoval(RemovalReason reason) {
    }

    public boolean isAlive() { return !isRemoved(); }

    public boolean isSpectator() { return false; }

    /** The stand-in has no gravity. */
    public void setNoGravity(boolean noGravity) {
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, Math.round(seconds * 20.0F));
    }

    public void clearFire() { remainingFireTicks = 0; }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    /**
     * Ignores spectator mode and fire immunity in this stub, which the game checks.
     */
    public boolean displayFireAnimation() { return remainingFireTicks > 0; }

    public void setTeam(PlayerTeam team) { this.team = team; }

    public boolean isAlliedTo(Entity other) { return team != null && other.team == team; }

    /** False only for two members of a team without friendly fire. */
    public boolean doTeamsAllowDamage(Entity other) { return !isAlliedTo(other) || team.allowFriendlyFire; }

    public DamageSources damageSources() { return new DamageSources(); }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    public ItemStack getWeaponItem() { return null; }

    public MoveSimulationType getMoveSimulationType() { return MoveSimulationType.NONE; }

    protected InterpolationHandler createInterpolationHandler() { return null; }

    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        // Sets no pickup delay in this stub, where the game gives a dropped item its default
        // delay.
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    /** Writes the base data, then the entity's own. */
    public void saveWithoutId(ValueOutput output) {
        output.store("UUID", UUIDUtil.CODEC, uuid);
        output.store("Pos", Vec3.CODEC, position);
        output.store("Motion", Vec3.CODEC, deltaMovement);
        output.putInt("Fire", remainingFireTicks);
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        uuid = input.read("UUID", UUIDUtil.CODEC).orElse(uuid);
        position = input.read("Pos", Vec3.CODEC).orElse(position);
        deltaMovement = input.read("Motion", Vec3.CODEC).orElse(deltaMovement);
        remainingFireTicks = input.getIntOr("Fire", 0);
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
