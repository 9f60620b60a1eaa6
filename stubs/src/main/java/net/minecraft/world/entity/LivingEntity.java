// Stand-in for the game's living entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private ItemStack useItem = ItemStack.EMPTY;
    private final Map<Item, Long> cooldowns = new HashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = health; }

    @Override public boolean isAlive() { return super.isAlive() && health > 0.0F; }

    /** Fails when dead or blocked by a raised shield facing where the hit came from. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        Vec3 from = source.getSourcePosition();
        if (getItemBlockingWith() != null && from != null && getLookAngle().dot(from.subtract(position()).normalize()) > 0.0) return false;
        // No armour, invulnerability ticks or death event in this stub, so each hit takes its full
        // amount.
        health = Math.max(0.0F, health - amount);
        // A non-player is removed at once in this stub, where the game plays a death sequence
        // before removal.
        if (health <= 0.0F && !(this instanceof Player)) remove(RemovalReason.KILLED);
        return true;
    }

    /** Pushes the entity away from the given x, z direction. */
    public void knockback(double strength, double x, double z, DamageSource source, float damage) {
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        Vec3 motion = getDeltaMovement();
        // Always applies the on-ground vertical push and ignores knockback resistance in this
        // stub, unlike the game.
        setDeltaMovement(new Vec3(motion.x / 2.0 - push.x, Math.min(0.4, motion.y / 2.0 + strength), motion.z / 2.0 - push.z));
    }

    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public void startUsingItem(InteractionHand hand) { useItem = getItemInHand(hand); }

    /** The raised item if it blocks attacks and is not on cooldown. */
    public ItemStack getItemBlockingWith() {
        boolean cooling = level().getGameTime() < cooldowns.getOrDefault(useItem.getItem(), 0L);
        return useItem.get(DataComponents.BLOCKS_ATTACKS) != null && !cooling ? useItem : null;
    }

    public void addCooldown(Item item, long untilGameTime) { cooldowns.put(item, untilGameTime); }
}
