/*
 * Runs a thrown or dispensed disc that carries its item stack out along a path, optionally curving
 * and homing, bouncing off blocks and damaging entities it sweeps through, then flies back to the
 * throwing player or the launching dispenser. All movement happens on the server in tick(). Each
 * tick checks that the flight is still valid, decides whether to turn back, then runs either the
 * outbound or the homeward mover, each in up to four clipped sub-steps with pierce() applied to
 * every segment. The stack is kept in synched entity data so clients can render it, while clients
 * only compute a cosmetic bank angle. Every flight ends in catchBy, catchByDispenser or dropStack,
 * which empty the stack before discarding the entity, and the flight state is saved and restored
 * across reloads.
 */
package dev.disc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.LinearInterpolationHandler;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoveSimulationType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ThrowingDiscEntity extends Projectile implements ItemSupplier {
    /**
     * Synched so clients can render the carried stack through getItem(). ItemStack.EMPTY means
     * nothing is carried, and tick() discards the entity in that case.
     */
    private static final EntityDataAccessor<ItemStack> STACK = SynchedEntityData.defineId(ThrowingDiscEntity.class,
            EntityDataSerializers.ITEM_STACK);

    /**
     * UUID of the throwing player, resolved each tick through the server player list. It stays
     * null for dispenser launches.
     */
    private UUID thrower;
    /**
     * Non-null only for dispenser launches. It selects the dispenser as the home target and is
     * checked every tick for a loaded dispenser block entity.
     */
    private BlockPos dispenser;
    /**
     * Slot to put the disc back into on a catch. In catchBy, 40 means the off-hand, and -1 (the
     * load default) means no slot is preferred.
     */
    private int originSlot;
    /**
     * Server ticks since launch. Reaching 160 forces the return, and going over 320 drops the
     * stack.
     */
    private int age;
    /**
     * Counts outbound bounces only, and each one adds 12 blocks to the range allowed before the
     * return begins.
     */
    private int bounces;
    /**
     * Once set by beginReturn it is never cleared during a flight, so a disc does not go outbound
     * again.
     */
    private boolean returning;
    /**
     * Path length travelled outbound, including the length of bounce segments, compared against
     * the range limit in tick().
     */
    private double distance;
    /**
     * -1, 0 or 1, taken from the thrower's sideways movement at launch. 0 disables the curve
     * enchantment's effect.
     */
    private float curveDirection;

    // Presentation-only: the rendered disc roll, smoothed toward the
    // current turn rate.
    private float visualBank;
    /**
     * Client-side heading in radians from the previous tick, measured as atan2(x, z) of the
     * velocity.
     */
    private double previousHeading;
    /**
     * False until the first client tick, so the first heading is not compared against an unset
     * previous value of 0.
     */
    private boolean hasVisualHeading;

    public float visualBank() {
        return visualBank;
    }

    /**
     * The turn is wrapped into (-pi, pi] through atan2(sin, cos), so crossing the +-pi seam reads
     * as a small turn, not about 2*pi. Example: a 2 degree turn gives a target of -6, and the bank
     * moves halfway there each tick, to -3 and then -4.5.
     */
    private void updateVisualBank() {
        Vec3 motion = getDeltaMovement();
        double heading = Math.atan2(motion.x, motion.z);
        double turn = Math.atan2(Math.sin(heading - previousHeading), Math.cos(heading - previousHeading));
        float target = hasVisualHeading
                ? (float) Math.clamp(-Math.toDegrees(turn) * 3.0, -25.0, 25.0)
                : 0.0F;
        visualBank += (target - visualBank) * 0.5F;
        previousHeading = heading;
        hasVisualHeading = true;
    }

    /**
     * Entities already hit during the current pass. It is cleared when the return begins, so each
     * entity can be hit once outbound and once on the way back. Homing also skips these entities.
     */
    private final Set<UUID> hitThisPass = new HashSet<>();

    public ThrowingDiscEntity(EntityType<? extends ThrowingDiscEntity> type, Level level) {
        super(type, level);
        // Motion comes only from the velocity handled in tick(), so there is no drop from gravity.
        setNoGravity(true);
    }

    /**
     * Applies one point of durability damage to a copy of the carried stack, attributed to the
     * given player and hand, and writes the copy back through setItem. If the stack broke and is
     * empty, the disc is removed before it flies.
     */
    public void damageForThrow(ServerPlayer player, InteractionHand hand) {
        ItemStack carried = getItem().copy();
        carried.hurtAndBreak(1, player, hand);
        setItem(carried);
        if (carried.isEmpty()) {
            discard();
        }
    }

    @Override
    public boolean displayFireAnimation() {
        return false;
    }

    /**
     * Null for discs launched by a dispenser.
     */
    public UUID throwerId() {
        return thrower;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(STACK, ItemStack.EMPTY);
    }

    @Override
    public ItemStack getItem() {
        return entityData.get(STACK);
    }

    private void setItem(ItemStack stack) {
        entityData.set(STACK, stack);
    }

    @Override
    public MoveSimulationType getMoveSimulationType() {
        // The disc moves itself in tick().
        return MoveSimulationType.AUTHORITATIVE_SIDE;
    }

    @Override
    protected InterpolationHandler createInterpolationHandler() {
        // Clients smooth the server's position updates linearly, with a step count of 2.
        return LinearInterpolationHandler.create(this, 2);
    }

    @Override
    public ItemStack getWeaponItem() {
        // The carried disc stack is what the game treats as the weapon for this projectile.
        return getItem();
    }

    /**
     * Sets the owner for damage attribution and team checks. The disc spawns 0.15 below eye height
     * with a speed of 1.25 along the look vector. The curve side comes from the dot product of the
     * player's movement with the horizontal right vector: for example 0.1 gives curveDirection 1,
     * while anything under 0.025 in magnitude gives 0.
     */
    public void launch(ServerPlayer player, ItemStack stack, int originSlot) {
        setOwner(player);
        thrower = player.getUUID();
        this.originSlot = originSlot;
        // The stack is normalized before it is stored, and tick() normalizes it again every tick.
        DiscEnchantments.normalize(stack, level());
        setItem(stack);
        setPos(player.getX(), player.getEyeY() - 0.15, player.getZ());
        setDeltaMovement(player.getLookAngle().scale(DiscPhysics.SPEED));
        Vec3 right = new Vec3(-player.getLookAngle().z, 0.0, player.getLookAngle().x).normalize();
        double side = player.getKnownMovement().dot(right);
        curveDirection = Math.abs(side) < 0.025 ? 0.0F : (float) Math.signum(side);
    }

    /**
     * Range in blocks before any enchantment or bounce bonus. It falls back to 16 when the stack
     * is not a ThrowingDiscItem.
     */
    public double baseRange() {
        return getItem().getItem() instanceof ThrowingDiscItem disc ? disc.tier.range : 16.0;
    }

    /**
     * Neither an owner nor a thrower is set, so damage has no owner and curveDirection stays 0.
     * The disc starts 0.85 blocks from the dispenser centre along the direction and moves at the
     * same 1.25 speed as a hand throw.
     */
    public void launchFromDispenser(ServerLevel level, BlockPos dispenser, Vec3 direction, ItemStack stack,
            int originSlot) {
        this.dispenser = dispenser.immutable();
        this.originSlot = originSlot;
        DiscEnchantments.normalize(stack, level);
        setItem(stack);
        setPos(Vec3.atCenterOf(dispenser).add(direction.scale(0.85)));
        setDeltaMovement(direction.scale(DiscPhysics.SPEED));
    }

    @Override
    public void tick() {
        // The order matters here: the validity checks run first, then the return decision, then
        // movement, and the chunk ticket is taken only if the entity is still alive.
        super.tick();
        if (level().isClientSide()) {
            // Clients only update the cosmetic bank angle. All movement below runs only on the
            // server.
            updateVisualBank();
        }
        if (!(level() instanceof ServerLevel level)) {
            return;
        }
        // The stack can be empty after it broke while being thrown or after a catch or drop has
        // already taken it.
        if (getItem().isEmpty()) {
            discard();
            return;
        }
        // A live disc never stays on fire; only catch/drop transitions
        // may consume it.
        clearFire();
        DiscEnchantments.normalize(getItem(), level);
        // Registered again every tick. onRemoval undoes the registration.
        DiscFlights.track(this);
        age++;
        // This is null when the thrower is offline or the flight came from a dispenser.
        ServerPlayer player = thrower == null
                ? null
                : level.getServer().getPlayerList().getPlayer(thrower);
        if (dispenser == null && (player == null || !player.isAlive() || player.isSpectator())) {
            dropStack(level);
            return;
        }
        // && binds tighter than ||, so the 320-tick age limit also applies to dispenser flights,
        // while the level check applies only to player flights.
        if (dispenser == null && player.level() != level || age > DiscPhysics.MAX_FLIGHT_TICKS) {
            dropStack(level);
            return;
        }
        // A dispenser flight ends in a drop once its dispenser chunk unloads or the block there is
        // no longer a dispenser.
        if (dispenser != null && (!level.hasChunkAt(dispenser)
                || !(level.getBlockEntity(dispenser) instanceof DispenserBlockEntity))) {
            dropStack(level);
            return;
        }
        // The return starts at 160 ticks, when the velocity is near zero, or when distance reaches
        // the range limit. Example: a base range of 16 with two bounces gives 16 + rangeBonus +
        // 24. The 1e-6 slack lets a flight that stops exactly at the limit count as having reached
        // it.
        if (!returning && (age >= DiscPhysics.MAX_OUTBOUND_TICKS || getDeltaMovement().lengthSqr() < 1.0e-10
                || distance >= baseRange() + DiscPhysics.rangeBonus(enchantmentLevel("range"))
                + bounces * DiscPhysics.BOUNCE_BONUS - 1.0e-6)) {
            beginReturn();
        }
        if (returning) {
            flyHome(player);
        } else {
            flyOutbound(level);
        }
        if (!isRemoved()) {
            keepFlightLoaded(level);
        }
    }

    /**
     * Adds a radius-2 ticket around the disc's current chunk every tick, so the chunks around the
     * flight stay loaded and the hasChunk checks in the movers keep passing.
     */
    public void keepFlightLoaded(ServerLevel level) {
        level.getChunkSource().addTicketWithRadius(
                ModEntities.FLIGHT_TICKET,
                chunkPosition(),
                2);
    }

    /**
     * Clearing the hit set lets the return pass strike entities that were already hit on the way
     * out.
     */
    private void beginReturn() {
        returning = true;
        hitThisPass.clear();
        sound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.0F);
    }

    /**
     * The curve turns the velocity about the Y axis by curve * 1.5 degrees per tick, signed by the
     * throw side. For example, curve 2 with curveDirection 1 turns it by -3 degrees.
     */
    private void flyOutbound(ServerLevel level) {
        int curve = Math.clamp(enchantmentLevel("curve"), 0, 2);
        if (curve > 0 && curveDirection != 0.0F) {
            setDeltaMovement(getDeltaMovement().yRot(
                    (float) Math.toRadians(-curveDirection * curve * 1.5)));
            needsSync = true;
        }
        steerTowardMob(level);

        // timeLeft is the unused fraction of this tick's motion, and at most four segments are
        // run. Example: at speed 1.25, a wall 0.5 blocks away uses 0.4 of the tick, and the
        // reflected velocity then covers the remaining 0.6.
        double timeLeft = 1.0;
        for (int step = 0; step < 4 && timeLeft > 1.0e-5 && !returning; step++) {
            Vec3 start = position();
            double speed = getDeltaMovement().length();
            Vec3 move = getDeltaMovement().scale(timeLeft);
            Vec3 end = start.add(move);
            // If the segment would end in an unloaded chunk, the disc turns back instead of
            // entering it.
            if (!level.hasChunk(BlockPos.containing(end).getX() >> 4,
                    BlockPos.containing(end).getZ() >> 4)) {
                beginReturn();
                return;
            }
            // Fluids are ignored, so the disc passes through water and lava without stopping.
            BlockHitResult hit = level.clip(new ClipContext(
                    start,
                    end,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    this));
            boolean blocked = hit.getType() == HitResult.Type.BLOCK;
            // A broken pot does not bounce the disc. It is moved 0.001 past the impact point along
            // the move so that the next clip does not hit the same face again.
            if (blocked && breakPot(level, hit)) {
                Vec3 impact = hit.getLocation();
                pierce(level, start, impact);
                if (!returning) {
                    distance += start.distanceTo(impact);
                }
                timeLeft -= start.distanceTo(impact) / Math.max(speed, 1.0e-9);
                setPos(impact.add(move.normalize().scale(0.001)));
                continue;
            }
            Vec3 finish = blocked ? hit.getLocation() : end;
            pierce(level, start, finish);
            distance += start.distanceTo(finish);
            setPos(finish);
            // No block was hit, so the full remaining movement is done for this tick.
            if (!blocked) {
                needsSync = true;
                return;
            }
            // The disc is moved 0.015 out along the face normal so that the next segment starts
            // outside the block it just hit.
            Vec3 normal = Vec3.atLowerCornerOf(hit.getDirection().getUnitVec3i());
            setPos(finish.add(normal.scale(0.015)));
            setDeltaMovement(DiscPhysics.reflect(getDeltaMovement(), normal));
            needsSync = true;
            sound(SoundEvents.TRIDENT_HIT_GROUND, 0.65F, 1.0F);
            bounces++;
            timeLeft -= start.distanceTo(finish) / Math.max(speed, 1.0e-9);
        }
    }

    /**
     * Returns 0 when the key is not in the enchantment registry or the stack lacks the
     * enchantment.
     */
    private int vanillaEnchantmentLevel(ResourceKey<Enchantment> key) {
        return level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .get(key)
                .map(holder -> EnchantmentHelper.getItemEnchantmentLevel(holder, getItem()))
                .orElse(0);
    }

    /**
     * Looks the enchantment up under the mod's own namespace. A missing registry entry yields 0,
     * so callers treat it as unenchanted. It is evaluated several times each tick.
     */
    public int enchantmentLevel(String name) {
        var key = ResourceKey.create(
                Registries.ENCHANTMENT,
                ThrowingDiscMod.id(name));
        return level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .get(key)
                .map(holder -> EnchantmentHelper.getItemEnchantmentLevel(holder, getItem()))
                .orElse(0);
    }

    /**
     * Only decorated pots count. For any other block it returns false, and the caller bounces off
     * that block.
     */
    private boolean breakPot(ServerLevel level, BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        if (!state.is(Blocks.DECORATED_POT)) {
            return false;
        }
        // Let the pot react to the hit like to any projectile, then report
        // whether it broke.
        state.onProjectileHit(level, state, hit, this);
        // True only when the block at the hit position is no longer a decorated pot after the hit.
        return !level.getBlockState(hit.getBlockPos()).is(Blocks.DECORATED_POT);
    }

    /**
     * Picks the nearest eligible mob within a squared distance of 100, so 10 blocks, which also
     * matches the 10-block inflated search box. The mob must lie within the forward cone where the
     * dot product is at least 0.7 (about 45 degrees) and have an unblocked line. Mobs hit this
     * pass and allies of the owner are excluded.
     */
    private void steerTowardMob(ServerLevel level) {
        int strength = enchantmentLevel("homing");
        if (strength <= 0) {
            return;
        }
        Vec3 forward = getDeltaMovement().normalize();
        Mob nearest = null;
        double nearestDistance = 100.0;
        for (Mob mob : level.getEntitiesOfClass(Mob.class, getBoundingBox().inflate(10.0),
                entity -> entity.isAlive()
                        && !entity.isSpectator()
                        && !hitThisPass.contains(entity.getUUID())
                        && (getOwner() == null || !entity.isAlliedTo(getOwner())))) {
            // Homing never targets tamed pets.
            if (mob instanceof TamableAnimal pet && pet.isTame()) {
                continue;
            }
            Vec3 target = mob.getBoundingBox().getCenter();
            Vec3 delta = target.subtract(position());
            double squared = delta.lengthSqr();
            if (squared < nearestDistance
                    && forward.dot(delta.normalize()) >= 0.7
                    && clearPath(position(), target)) {
                nearest = mob;
                nearestDistance = squared;
            }
        }
        // The steer is applied once per outbound tick, scaled by the homing level.
        if (nearest != null) {
            setDeltaMovement(DiscPhysics.steer(
                    getDeltaMovement(),
                    nearest.getBoundingBox().getCenter().subtract(position()),
                    strength));
            needsSync = true;
        }
    }

    /**
     * True only when a block clip between the points misses entirely, with fluids not blocking.
     */
    private boolean clearPath(Vec3 start, Vec3 end) {
        return level().clip(new ClipContext(
                start,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this)).getType() == HitResult.Type.MISS;
    }

    /**
     * Catches for the player if they are in the same level with an unblocked line to the point at
     * 70% of their height. Otherwise the stack drops where the disc is.
     */
    public void recoverFor(ServerPlayer player) {
        if (!(level() instanceof ServerLevel level) || isRemoved()) {
            return;
        }
        Vec3 target = player.position().add(0.0, player.getBbHeight() * 0.7, 0.0);
        // Recovery needs a clear line of sight in the same level; otherwise
        // the disc drops in place.
        if (player.level() == level && clearPath(position(), target)) {
            catchBy(player);
        } else {
            dropStack(level);
        }
    }

    /**
     * Aims at 70% of the player's height or at the dispenser centre. The velocity is reshaped
     * toward that target once per tick, and the same four-segment stepping used outbound follows.
     */
    private void flyHome(ServerPlayer player) {
        ServerLevel level = (ServerLevel) level();
        Vec3 target = dispenser == null
                ? player.position().add(0.0, player.getBbHeight() * 0.7, 0.0)
                : Vec3.atCenterOf(dispenser);
        setDeltaMovement(DiscPhysics.home(getDeltaMovement(), target.subtract(position())));
        double timeLeft = 1.0;
        for (int step = 0; step < 4 && timeLeft > 1.0e-5; step++) {
            Vec3 start = position();
            double speed = getDeltaMovement().length();
            // While returning there is no cap. Otherwise travel is limited to the range still
            // left, divided by the speed.
            double available = returning
                    ? Double.POSITIVE_INFINITY
                    : Math.max(0.0, baseRange()
                            + DiscPhysics.rangeBonus(enchantmentLevel("range"))
                            + bounces * DiscPhysics.BOUNCE_BONUS - distance);
            double travelTime = Math.min(timeLeft, available / Math.max(speed, 1.0e-9));
            Vec3 move = getDeltaMovement().scale(travelTime);
            Vec3 end = start.add(move);
            // Unlike the outbound flight, a return that would enter an unloaded chunk ends in a
            // drop.
            if (!level.hasChunk(BlockPos.containing(end).getX() >> 4,
                    BlockPos.containing(end).getZ() >> 4)) {
                dropStack(level);
                return;
            }
            BlockHitResult hit = level.clip(new ClipContext(
                    start,
                    end,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    this));
            // Within 8 blocks (64 squared) of the target at both ends, blocks are ignored. This
            // lets the disc reach a dispenser centre that lies inside the dispenser's own block,
            // or a player just around a corner.
            boolean phase = returning && start.distanceToSqr(target) <= 64.0
                    && end.distanceToSqr(target) <= 64.0;
            boolean blocked = hit.getType() == HitResult.Type.BLOCK && !phase;
            if (blocked && breakPot(level, hit)) {
                Vec3 impact = hit.getLocation();
                pierce(level, start, impact);
                if (!returning) {
                    distance += start.distanceTo(impact);
                }
                timeLeft -= start.distanceTo(impact) / Math.max(speed, 1.0e-9);
                setPos(impact.add(move.normalize().scale(0.001)));
                continue;
            }
            Vec3 finish = blocked ? hit.getLocation() : end;
            // A catch happens when the segment passes within 0.8 of the target and either the
            // segment starts within 8 blocks of it or the line to it is clear.
            if (DiscPhysics.segmentWithin(start, finish, target, 0.8)
                    && (start.distanceToSqr(target) <= 64.0 || clearPath(start, target))) {
                // The segment passes close enough to the target: catch it here.
                if (dispenser == null) {
                    catchBy(player);
                } else {
                    catchByDispenser(level);
                }
                return;
            }
            pierce(level, start, finish);
            setPos(finish);
            needsSync = true;
            if (!blocked) {
                return;
            }
            // If the segment started inside a block, the disc drops instead of reflecting in
            // place.
            if (hit.isInside()) {
                dropStack(level);
                return;
            }
            Vec3 normal = Vec3.atLowerCornerOf(hit.getDirection().getUnitVec3i());
            setPos(finish.add(normal.scale(0.015)));
            // Bounces on the way back do not increment bounces and so do not change the range.
            setDeltaMovement(DiscPhysics.reflect(getDeltaMovement(), normal));
            sound(SoundEvents.TRIDENT_HIT_GROUND, 0.65F, 1.0F);
            timeLeft -= start.distanceTo(finish) / Math.max(speed, 1.0e-9);
        }
    }

    /**
     * distance is the squared distance from the segment start to the entry point, or 0 when the
     * start is already inside the box. It is used only to order hits along the segment.
     */
    private record Target(Entity entity, double distance) {
    }

    /**
     * First runs block harvesting along the segment. It then gathers living entities and large
     * fireballs near the segment, leaving out the thrower and anything already hit, and keeps
     * those whose box, inflated by 0.2, the segment enters. Hits are applied nearest first. Damage
     * is the tier damage (4 without a tier) plus keen_edge clamped to 0..3, then scaled by the
     * current speed.
     */
    private void pierce(ServerLevel level, Vec3 start, Vec3 end) {
        DiscHarvest.harvest(level, this, start, end);
        var targets = new ArrayList<Target>();
        for (Entity entity : level.getEntities(this, new AABB(start, end).inflate(0.3),
                candidate -> (candidate instanceof LivingEntity
                        || candidate instanceof LargeFireball)
                        && candidate.isAlive()
                        && !candidate.isSpectator()
                        && !candidate.getUUID().equals(thrower)
                        && !hitThisPass.contains(candidate.getUUID()))) {
            AABB box = entity.getBoundingBox().inflate(0.2);
            if (box.contains(start)) {
                targets.add(new Target(entity, 0.0));
                continue;
            }
            box.clip(start, end).ifPresent(point ->
                    targets.add(new Target(entity, start.distanceToSqr(point))));
        }
        targets.sort(Comparator.comparingDouble(Target::distance));
        float damage = getItem().getItem() instanceof ThrowingDiscItem disc
                ? disc.tier.damage
                : 4.0F;
        damage = DiscPhysics.speedDamage(
                damage + Math.clamp(enchantmentLevel("keen_edge"), 0, 3),
                getDeltaMovement().length());
        var owner = getOwner();
        for (Target target : targets) {
            // Respect the owner's team damage rules.
            if (owner != null && !owner.doTeamsAllowDamage(target.entity())) {
                continue;
            }
            // Marked as hit before any effect, so the same entity is not processed again this pass
            // even if the damage fails.
            hitThisPass.add(target.entity().getUUID());
            // A fireball with no owner to credit is left alone, but it is still marked as hit.
            if (target.entity() instanceof LargeFireball fireball) {
                if (owner != null) {
                    fireball.deflect(ProjectileDeflection.REVERSE, this,
                            EntityReference.of(owner), true,
                            getDeltaMovement());
                }
                continue;
            }
            LivingEntity living = (LivingEntity) target.entity();
            if (living instanceof Player victim
                    && owner instanceof Player attacker
                    && !victim.canHarmPlayer(attacker)) {
                continue;
            }
            // The disc counts as in front of the target when its direction from the target has a
            // positive dot product with the target's look vector. In that case the target's
            // blocking item is disabled for 3 seconds, whether or not the damage went through.
            ItemStack blocking = living.getItemBlockingWith();
            boolean facing = blocking != null
                    && living.getLookAngle().dot(position().subtract(living.position())
                            .normalize()) > 0.0;
            boolean damaged = living.hurtServer(level,
                    damageSources().thrown(this, owner), damage);
            if (facing) {
                BlocksAttacks blocks = blocking.get(DataComponents.BLOCKS_ATTACKS);
                if (blocks != null) {
                    blocks.disable(level, living, 3.0F, blocking);
                }
            }
            if (damaged) {
                sound(SoundEvents.SPEAR_HIT.value(), 0.65F, 1.0F);
                // Fire Aspect is clamped to 0..2, giving 4 or 8 seconds of burning.
                int fireAspect = Math.clamp(
                        vanillaEnchantmentLevel(Enchantments.FIRE_ASPECT),
                        0,
                        2);
                if (fireAspect > 0) {
                    living.igniteForSeconds(4 * fireAspect);
                }
                Vec3 motion = getDeltaMovement();
                // Knockback strength is 0.15 + 0.20 per Knockback level, up to 2, so level 2 gives
                // 0.55. It is skipped when the disc has essentially no horizontal motion.
                double knockback = 0.15 + 0.20 * Math.clamp(
                        vanillaEnchantmentLevel(Enchantments.KNOCKBACK),
                        0,
                        2);
                if (motion.x * motion.x + motion.z * motion.z > 1.0e-8) {
                    living.knockback(
                            knockback,
                            -motion.x,
                            -motion.z,
                            damageSources().thrown(this, owner),
                            damage);
                }
            }
        }
    }

    /**
     * Prefers the original slot if it is in range and empty, then the first empty slot. If the
     * dispenser is full, the stack drops instead.
     */
    private void catchByDispenser(ServerLevel level) {
        if (!(level.getBlockEntity(dispenser) instanceof DispenserBlockEntity dispenserInventory)) {
            dropStack(level);
            return;
        }
        int slot = originSlot >= 0 && originSlot < dispenserInventory.getContainerSize()
                && dispenserInventory.getItem(originSlot).isEmpty()
                ? originSlot
                : -1;
        if (slot < 0) {
            for (int i = 0; i < dispenserInventory.getContainerSize(); i++) {
                if (dispenserInventory.getItem(i).isEmpty()) {
                    slot = i;
                    break;
                }
            }
        }
        if (slot < 0) {
            dropStack(level);
            return;
        }
        ItemStack stack = getItem();
        // The entity's stack is cleared before it is put in the dispenser, so the disc never
        // exists in both places at once.
        setItem(ItemStack.EMPTY);
        dispenserInventory.setItem(slot, stack);
        dispenserInventory.setChanged();
        sound(SoundEvents.TRIDENT_RETURN, 0.5F, 1.0F);
        discard();
    }

    /**
     * The guard makes a second catch of a removed or already emptied disc do nothing. The stack is
     * moved out of the entity before it goes into the inventory.
     */
    public void catchBy(ServerPlayer player) {
        if (isRemoved() || getItem().isEmpty()) {
            return;
        }
        ItemStack stack = getItem();
        setItem(ItemStack.EMPTY);
        Inventory inventory = player.getInventory();
        // Hotbar slots and slot 40 are restored directly only when that slot is still empty.
        if ((Inventory.isHotbarSlot(originSlot) || originSlot == 40)
                && inventory.getItem(originSlot).isEmpty()) {
            // Put the disc back into the slot it was thrown from, including
            // the off-hand. Inventory.add would scan the main inventory first
            // and could move it elsewhere.
            inventory.setItem(originSlot, stack);
        } else {
            // A full inventory skips the add. Whatever add leaves in the stack is dropped at the
            // player as an item entity.
            if (inventory.getFreeSlot() != -1) {
                inventory.add(stack);
            }
            if (!stack.isEmpty()) {
                ItemEntity drop = new ItemEntity(player.level(),
                        player.getX(), player.getY() + 0.5, player.getZ(), stack);
                // Only the catching player may pick it up, without delay.
                drop.setTarget(player.getUUID());
                drop.setNoPickUpDelay();
                player.level().addFreshEntity(drop);
            }
        }
        inventory.setChanged();
        // Pushes the changed inventory to the player's open menu on the client.
        player.containerMenu.broadcastChanges();
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.TRIDENT_RETURN, SoundSource.PLAYERS, 0.5F, 1.0F);
        discard();
    }

    /**
     * Empties the entity's stack before spawning it at the disc's position, so the item is not
     * duplicated.
     */
    private void dropStack(ServerLevel level) {
        ItemStack stack = getItem();
        setItem(ItemStack.EMPTY);
        spawnAtLocation(level, stack);
        discard();
    }

    private void sound(SoundEvent sound, float volume, float pitch) {
        level().playSound(null, getX(), getY(), getZ(), sound,
                SoundSource.PLAYERS, volume, pitch);
    }

    @Override
    public void onRemoval(Entity.RemovalReason reason) {
        // Unregisters the disc before removal, the counterpart of the track call in tick().
        DiscFlights.forget(this);
        super.onRemoval(reason);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.store("Disc", ItemStack.CODEC, getItem());
        output.storeNullable("Thrower", UUIDUtil.CODEC, thrower);
        output.storeNullable("Dispenser", BlockPos.CODEC, dispenser);
        output.putInt("OriginSlot", originSlot);
        output.putInt("FlightAge", age);
        output.putInt("Bounces", bounces);
        output.putBoolean("Returning", returning);
        output.putDouble("Distance", distance);
        output.putFloat("CurveDirection", curveDirection);
        output.store("HitThisPass", UUIDUtil.CODEC.listOf(),
                new ArrayList<>(hitThisPass));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        setItem(input.read("Disc", ItemStack.CODEC).orElse(ItemStack.EMPTY));
        thrower = input.read("Thrower", UUIDUtil.CODEC).orElse(null);
        dispenser = input.read("Dispenser", BlockPos.CODEC).orElse(null);
        // -1 when missing, so catchBy uses a normal add and catchByDispenser scans for a free
        // slot.
        originSlot = input.getIntOr("OriginSlot", -1);
        age = input.getIntOr("FlightAge", 0);
        bounces = input.getIntOr("Bounces", 0);
        returning = input.getBooleanOr("Returning", false);
        distance = input.getDoubleOr("Distance", 0.0);
        // Clamped so a stored value can only be in the -1..1 range.
        curveDirection = Math.clamp(input.getFloatOr("CurveDirection", 0.0F), -1.0F, 1.0F);
        hitThisPass.clear();
        hitThisPass.addAll(input.read("HitThisPass", UUIDUtil.CODEC.listOf())
                .orElse(List.of()));
    }
}
