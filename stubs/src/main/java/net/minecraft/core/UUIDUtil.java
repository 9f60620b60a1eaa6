// Stand-in for the game's UUID codec.
package net.minecraft.core;

import java.util.UUID;

import com.mojang.serialization.Codec;

public final class UUIDUtil {
    public static final Codec<UUID> CODEC = Codec.of(UUID::toString, data -> UUID.fromString((String) data));

    private UUIDUtil() {}
}
