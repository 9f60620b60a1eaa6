// Stand-in for the game's chunk loading.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    public static final int PLAYER_RADIUS = 2;
    private final ServerLevel level;
    /** Each ticket with the game time it lapses at. */
    private final Map<Ticket, Long> tickets = new HashMap<>();

    private record Ticket(TicketType type, ChunkPos pos, int radius) {
    }

    ServerChunkCache(ServerLevel level) { this.level = level; }

    /** Adds the ticket, or renews it: it lapses the type's timeout after the last call. */
    public void addTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
        tickets.put(new Ticket(type, pos, radius), level.getGameTime() + type.timeout());
    }

    /** Loaded within 2 chunks of a player of the level, or under a live ticket. */
    public boolean isLoaded(int x, int z) {
        tickets.values().removeIf(lapsesAt -> lapsesAt <= level.getGameTime());
        for (Ticket ticket : tickets.keySet())
            if (ticket.pos.distance(x, z) <= ticket.radius) return true;
        for (ServerPlayer player : level.getServer().getPlayerList().getPlayers())
            if (player.level() == level && player.chunkPosition().distance(x, z) <= PLAYER_RADIUS) return true;
        return false;
    }
}
