// Stand-in for the client's renderer dispatch.
package net.minecraft.client.renderer.entity;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.core.registries.ClientRegistries;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context(new ItemModelResolver());
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E extends Entity> EntityRenderState submit(E entity, float partialTick, PoseStack poses, SubmitNodeCollector collector) {
        // Builds each renderer on first use from a registry; the game builds all its renderers on
        // resource reload.
        EntityRenderer renderer = renderers.computeIfAbsent(entity.getType(), type ->
                Registry.of(ClientRegistries.ENTITY_RENDERER).getValue(type.key.location()).create(context));
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, partialTick);
        renderer.submit(state, poses, collector, new CameraRenderState());
        return state;
    }
}
