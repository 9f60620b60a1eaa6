// Stand-in for the game's save output.
package net.minecraft.world.level.storage;

import java.util.*;

import com.mojang.serialization.Codec;

public final class ValueOutput {
    public final Map<String, Object> data = new LinkedHashMap<>();

    public <T> void store(String key, Codec<T> codec, T value) { data.put(key, codec.encode(value)); }

    public <T> void storeNullable(String key, Codec<T> codec, T value) { if (value != null) store(key, codec, value); }

    public void putInt(String key, int value) { data.put(key, value); }

    public void putBoolean(String key, boolean value) { data.put(key, value); }

    public void putDouble(String key, double value) { data.put(key, value); }

    public void putFloat(String key, float value) { data.put(key, value); }
}
