// Stand-in for the game's client position smoothing.
package net.minecraft.world.entity;

public class InterpolationHandler {
    public final int steps;

    public InterpolationHandler(Entity entity, int steps) { this.steps = steps; }
}
