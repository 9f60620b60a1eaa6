// Stand-in for the game's server.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.*;

public class MinecraftServer {
    private final List<ServerLevel> levels = List.of(new ServerLevel(this), new ServerLevel(this));
    private final PlayerList playerList = new PlayerList();
    private boolean pvp = true;

    public ServerLevel overworld() { return levels.get(0); }

    public List<ServerLevel> getAllLevels() { return levels; }

    public PlayerList getPlayerList() { return playerList; }

    public boolean isPvpAllowed() { return pvp; }

    public void setPvpAllowed(boolean pvp) { this.pvp = pvp; }

    public void tickServer() { levels.forEach(ServerLevel::tick); }

    /** Fires the stopping event while players are online, then the stopped event. */
    public void stopServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        // Nothing saves the world or logs players out between the two events in this stub, unlike
        // the game.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
