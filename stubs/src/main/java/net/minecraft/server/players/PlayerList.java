// Stand-in for the game's player list.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return List.copyOf(players); }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer player : players)
            if (player.getUUID().equals(uuid)) return player;
        return null;
    }

    public void placeNewPlayer(ServerPlayer player) {
        // Posts no logged-in event in this stub, although remove posts the logged-out one.
        players.add(player);
        player.level().addFreshEntity(player);
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        ((ServerLevel) player.level()).removeEntity(player);
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    }
}
