// Stand-in for the game's chunk position.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    /** Chebyshev distance in chunks. */
    public int distance(int otherX, int otherZ) { return Math.max(Math.abs(x - otherX), Math.abs(z - otherZ)); }
}
