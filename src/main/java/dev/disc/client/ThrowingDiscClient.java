/*
 * Registers the disc entity renderer on the client only, under throwing_disc:throwing_disc, so
 * each renderer is built from the provider context.
 */
package dev.disc.client;

import dev.disc.ThrowingDiscEntity;
import dev.disc.ThrowingDiscMod;

import net.minecraft.client.core.registries.ClientRegistries;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = ThrowingDiscMod.ID, value = Dist.CLIENT)
public final class ThrowingDiscClient {
    @SubscribeEvent
    public static void register(final RegisterEvent event) {
        // The cast pins the constructor reference to a typed provider, so the supplier's type
        // matches the renderer registry.
        event.register(
            ClientRegistries.ENTITY_RENDERER,
            ThrowingDiscMod.id("throwing_disc"),
            () -> (EntityRendererProvider<ThrowingDiscEntity>) ThrowingDiscEntityRenderer::new
        );
    }
}
