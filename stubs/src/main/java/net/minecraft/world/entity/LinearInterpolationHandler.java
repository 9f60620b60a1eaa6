// Stand-in for the game's linear client position smoothing.
package net.minecraft.world.entity;

public final class LinearInterpolationHandler {
    public static InterpolationHandler create(Entity entity, int steps) {
        return new InterpolationHandler(entity, steps);
    }

    private LinearInterpolationHandler() {}
}
