/*
 * Bootstraps the mod by wiring registry and creative-tab listeners on the mod bus, and player and
 * server lifecycle listeners on the NeoForge game bus. Registration adds items through ModItems,
 * adds a dispense behavior type, and passes entity registration to ModEntities. Logout, server
 * stopping and server stopped all go through DiscFlights. Flights are recovered per player first,
 * and the shared state is cleared only after the server has stopped.
 */
package dev.disc;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod(ThrowingDiscMod.ID)
public final class ThrowingDiscMod {
    public static final String ID = "throwing_disc";

    /**
     * Builds identifiers in the mod namespace; for example, id("throw_disc") gives
     * throwing_disc:throw_disc.
     */
    public static Identifier id(final String path) {
        return Identifier.fromNamespaceAndPath(ID, path);
    }

    public ThrowingDiscMod(final IEventBus bus) {
        bus.addListener(ThrowingDiscMod::register);
        bus.addListener(ThrowingDiscMod::creative);
        NeoForge.EVENT_BUS.addListener(ThrowingDiscMod::logout);
        // Return discs still in flight to their throwers before the server shuts down.
        NeoForge.EVENT_BUS.addListener((final ServerStoppingEvent event) -> event.getServer().getPlayerList().getPlayers().forEach(DiscFlights::recover));
        // The stopped event follows the stopping event, so clear runs only after every online
        // player has been passed to recover.
        NeoForge.EVENT_BUS.addListener((final ServerStoppedEvent event) -> DiscFlights.clear());
    }

    private static void register(final RegisterEvent event) {
        // RegisterEvent fires once per registry, so items are added only on the item pass. The
        // next two calls run on every pass, and event.register ignores keys other than the
        // registry being filled.
        if (event.getRegistryKey().equals(Registries.ITEM)) {
            ModItems.initialize(event);
        }
        event.register(Registries.DISPENSE_BEHAVIOR_TYPE, id("throw_disc"), () -> DiscDispense.CODEC);
        ModEntities.initialize(event);
    }

    private static void creative(final BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey().equals(CreativeModeTabs.COMBAT)) {
            // The fixed array sets the combat tab order from copper to netherite, whatever order
            // the enum declares.
            for (final DiscTier tier : new DiscTier[] { DiscTier.COPPER, DiscTier.IRON, DiscTier.GOLD, DiscTier.DIAMOND, DiscTier.NETHERITE }) {
                event.accept(ModItems.get(tier));
            }
        }
    }

    private static void logout(final PlayerEvent.PlayerLoggedOutEvent event) {
        // DiscFlights.recover takes a ServerPlayer, so any other player type is skipped.
        if (event.getEntity() instanceof ServerPlayer player) {
            DiscFlights.recover(player);
        }
    }
}
