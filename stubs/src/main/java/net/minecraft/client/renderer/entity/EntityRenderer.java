// Stand-in for the client's entity renderer base.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected float shadowRadius, shadowStrength;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTick) {
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
        state.ageInTicks = entity.tickCount + partialTick;
        // Light is a fixed value here; the game computes it from the light at the entity's
        // position.
        state.lightCoords = 0xF000F0;
        state.outlineColor = 0;
    }

    /** The base draws nothing of its own: the stand-in has no name tags. */
    public void submit(S state, PoseStack poses, SubmitNodeCollector collector, CameraRenderState camera) {
    }
}
