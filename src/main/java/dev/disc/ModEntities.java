/*
 * Registers the disc entity type and a chunk ticket type through NeoForge's RegisterEvent and
 * stores both in static fields, which stay null until the matching registry event has fired.
 * initialize is called for each registry event and dispatches on the registry key, so each object
 * is created only during its own registry's event.
 */
package dev.disc;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModEntities {
    /**
     * Null until the ticket-type registry event has run.
     */
    public static TicketType FLIGHT_TICKET;
    public static EntityType<ThrowingDiscEntity> DISC;

    private static void registerTicket(RegisterEvent event) {
        FLIGHT_TICKET = register(event, Registries.TICKET_TYPE, ThrowingDiscMod.id("disc_flight"), new TicketType(20L, 14));
    }

    private static void registerEntity(RegisterEvent event) {
        // The entity gets a small flat hitbox 0.5 wide and 0.125 tall, is tracked by clients
        // within 8 chunks, and is synced every tick.
        DISC = register(event, Registries.ENTITY_TYPE, ThrowingDiscMod.id("throwing_disc"),
                EntityType.Builder.of(ThrowingDiscEntity::new, MobCategory.MISC).sized(0.5f, 0.125f)
                        .clientTrackingRange(8).updateInterval(1)
                        .build(ResourceKey.create(Registries.ENTITY_TYPE, ThrowingDiscMod.id("throwing_disc"))));
    }

    public static void initialize(RegisterEvent event) {
        if (event.getRegistryKey().equals(Registries.ENTITY_TYPE)) registerEntity(event);
        if (event.getRegistryKey().equals(Registries.TICKET_TYPE)) registerTicket(event);
    }

    private static <T, V extends T> V register(
            RegisterEvent event, ResourceKey<? extends Registry<T>> key, Identifier id, V value
    ) {
        // The supplier returns the already-built value, so the field and the registry hold the
        // same instance.
        event.register(key, id, () -> value);
        return value;
    }

    private ModEntities() {}
}
