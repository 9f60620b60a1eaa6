// Stand-in for the game's registry access.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    public static final RegistryAccess GAME = new RegistryAccess();

    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = Registry.of(key);
        // An empty registry counts as missing here, where the game throws only when the registry
        // is absent.
        if (registry.entries.isEmpty()) throw new IllegalStateException("Registry not loaded: " + key.location());
        return registry;
    }
}
