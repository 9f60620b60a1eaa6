/*
 * Keeps a process-wide set of discs in flight so that all of a player's discs can be recovered by
 * thrower UUID, with track adding, forget removing and clear emptying it.
 */
package dev.disc;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;

public final class DiscFlights {
    private static final Set<ThrowingDiscEntity> ACTIVE = new HashSet<>();

    public static void track(ThrowingDiscEntity disc) {
        ACTIVE.add(disc);
    }

    public static void forget(ThrowingDiscEntity disc) {
        ACTIVE.remove(disc);
    }

    public static void recover(ServerPlayer player) {
        // Iterating a copy lets recoverFor change ACTIVE without breaking the loop.
        for (ThrowingDiscEntity disc : Set.copyOf(ACTIVE))
            if (!disc.isRemoved() && player.getUUID().equals(disc.throwerId())) disc.recoverFor(player);
    }

    public static void clear() {
        ACTIVE.clear();
    }

    private DiscFlights() {}
}
