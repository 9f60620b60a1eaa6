/*
 * Draws a thrown disc as its item model, aimed along its velocity and spinning as it ages. Each
 * frame, extractRenderState first copies the entity's motion-derived yaw and pitch, its bank and
 * its item model into a DiscRenderState. Submit then reads only that state to stack the rotations
 * and emit the item.
 */
package dev.disc.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.disc.ThrowingDiscEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ThrownItemRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;

public final class ThrowingDiscEntityRenderer extends EntityRenderer<ThrowingDiscEntity, ThrowingDiscEntityRenderer.DiscRenderState> {
    /**
     * Held from the context so the disc's item model can be resolved again every frame.
     */
    private final ItemModelResolver resolver;

    /**
     * Adds the heading, climb and bank angles, in degrees, to the thrown-item state.
     */
    public static final class DiscRenderState extends ThrownItemRenderState {
        public float yaw;
        public float pitch;
        public float bank;
    }

    public ThrowingDiscEntityRenderer(final EntityRendererProvider.Context context) {
        super(context);
        resolver = context.getItemModelResolver();
        shadowRadius = 0.3F;
        shadowStrength = 0.65F;
    }

    @Override
    public DiscRenderState createRenderState() {
        return new DiscRenderState();
    }

    @Override
    public void extractRenderState(final ThrowingDiscEntity entity, final DiscRenderState state, final float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        final var motion = entity.getDeltaMovement();
        state.bank = entity.visualBank();
        // Orient the disc along its direction of travel.
        state.yaw = (float) Math.toDegrees(Math.atan2(motion.x, motion.z));
        // Pitch is the climb angle over horizontal speed; for example, motion (3, 3, 0) gives
        // atan2(3, 3), which is 45 degrees. Zero motion gives 0, since atan2(0, 0) is 0.
        state.pitch = (float) Math.toDegrees(Math.atan2(motion.y, Math.sqrt(motion.x * motion.x + motion.z * motion.z)));
        // NONE applies no display transform, so all orientation comes from submit.
        resolver.updateForNonLiving(state.item, entity.getItem(), ItemDisplayContext.NONE, entity);
    }

    @Override
    public void submit(final DiscRenderState state, final PoseStack poses, final SubmitNodeCollector collector, final CameraRenderState camera) {
        poses.pushPose();
        // Rotations compose in order: heading, then climb, then bank, so the bank tilts around the
        // already-aimed travel axis.
        poses.rotate(Axis.YP.rotationDegrees(state.yaw));
        poses.rotate(Axis.XP.rotationDegrees(-state.pitch));
        poses.rotate(Axis.ZP.rotationDegrees(state.bank));
        // Spin the disc around its own axis, then lay the flat item model down.
        poses.rotate(Axis.YP.rotationDegrees(state.ageInTicks * 36.0F % 360.0F));
        // At 36 degrees per tick, the spin above completes a full turn every 10 ticks, which is
        // half a second at 20 ticks per second.
        poses.rotate(Axis.XP.rotationDegrees(90.0F));
        poses.scale(0.75F, 0.75F, 0.75F);
        state.item.submit(poses, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        // The pose is popped before super.submit so that base rendering such as the name tag uses
        // the entity's unrotated pose.
        poses.popPose();
        super.submit(state, poses, collector, camera);
    }
}
