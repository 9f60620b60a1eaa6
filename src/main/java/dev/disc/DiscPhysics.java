/*
 * Holds stateless vector math and tuning constants for disc flight: reflection on impact, homing
 * toward a target, segment proximity tests, enchantment-scaled range and damage, and gentle
 * steering.
 */
package dev.disc;

import net.minecraft.world.phys.Vec3;

public final class DiscPhysics {
    public static final double SPEED = 1.25, RANGE = 12.0, BOUNCE_BONUS = 12.0;
    public static final int MAX_OUTBOUND_TICKS = 160, MAX_FLIGHT_TICKS = 320;
    public static final double RICOCHET_ACCELERATION = 1.175, MAX_RICOCHET_SPEED = 3.0;

    public static Vec3 reflect(Vec3 velocity, Vec3 unitNormal) {
        // Mirrors velocity across the surface as v - 2(v·n)n, which needs n to be unit length,
        // then speeds it up by 1.175 but caps it at 3.0: speed 2 gives 2.35, and speed 2.8 gives
        // 3.0.
        Vec3 reflected = velocity.subtract(unitNormal.scale(2.0 * velocity.dot(unitNormal)));
        return reflected.normalize().scale(Math.min(MAX_RICOCHET_SPEED, reflected.length() * RICOCHET_ACCELERATION));
    }

    public static Vec3 home(Vec3 velocity, Vec3 displacement) {
        // Once at the target, the disc just slows to three quarters.
        if (displacement.lengthSqr() < 1.0E-10) return velocity.scale(0.75);
        // Desired speed is 0.4 per block of distance, kept within 0.35 to 2.25, so 3 blocks away
        // gives 1.2 and 10 gives 2.25.
        double speed = Math.clamp(displacement.length() * 0.4, 0.35, 2.25);
        Vec3 desired = displacement.normalize().scale(speed);
        Vec3 change = desired.subtract(velocity).scale(0.25);
        // Each call closes a quarter of the gap, with the change capped at length 0.3, since 0.09
        // is 0.3 squared.
        if (change.lengthSqr() > 0.09) change = change.normalize().scale(0.3);
        return velocity.add(change);
    }

    public static boolean segmentWithin(Vec3 a, Vec3 b, Vec3 point, double radius) {
        Vec3 delta = b.subtract(a);
        double fraction = delta.lengthSqr() < 1.0E-10 ? 0.0
                : Math.clamp(point.subtract(a).dot(delta) / delta.lengthSqr(), 0.0, 1.0);
        return a.add(delta.scale(fraction)).distanceToSqr(point) <= radius * radius;
    }

    public static double rangeBonus(int level) {
        // Levels above 5 use 22 and negative levels use 0.
        return new double[]{0.0, 3.0, 7.0, 12.0, 17.0, 22.0}[Math.clamp(level, 0, 5)];
    }

    public static float speedDamage(float base, double speed) {
        // Damage rises 25% per unit of speed above SPEED and is capped at +40%, so speed 2.25
        // gives 1.25x base and speed 3 gives 1.4x.
        return base * (float) (1.0 + Math.clamp((speed - SPEED) * 0.25, 0.0, 0.4));
    }

    public static Vec3 steer(Vec3 velocity, Vec3 displacement, int level) {
        if (level <= 0 || velocity.lengthSqr() < 1.0E-10 || displacement.lengthSqr() < 1.0E-10) return velocity;
        // Each level mixes 2.5% of the target direction into the heading, up to 10% at level 4,
        // and the result keeps the original speed.
        double blend = 0.025 * Math.clamp(level, 0, 4);
        return velocity.normalize().scale(1.0 - blend).add(displacement.normalize().scale(blend)).normalize()
                .scale(velocity.length());
    }

    private DiscPhysics() {}
}
