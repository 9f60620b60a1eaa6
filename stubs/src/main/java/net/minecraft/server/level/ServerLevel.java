// Stand-in for the game's server level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public ServerChunkCache getChunkSource() { return chunkSource; }

    /**
     * Answers from live tickets and nearby players at once, with no unload delay.
     */
    @Override public boolean hasChunk(int x, int z) { return chunkSource.isLoaded(x, z); }
}
