// Stand-in for the game's save input.
package net.minecraft.world.level.storage;

import java.util.*;

import com.mojang.serialization.Codec;

public final class ValueInput {
    private final Map<String, Object> data;

    public ValueInput(Map<String, Object> data) { this.data = data; }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(data.get(key)).map(codec::decode);
    }

    /**
     * These need the exact boxed type; the game's reads convert any stored number.
     */
    public int getIntOr(String key, int fallback) { return data.get(key) instanceof Integer value ? value : fallback; }

    public boolean getBooleanOr(String key, boolean fallback) {
        return data.get(key) instanceof Boolean value ? value : fallback;
    }

    public double getDoubleOr(String key, double fallback) {
        return data.get(key) instanceof Double value ? value : fallback;
    }

    public float getFloatOr(String key, float fallback) {
        return data.get(key) instanceof Float value ? value : fallback;
    }
}
