// Stand-in for the game's registries.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public final class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ROOT = new HashMap<>();
    public final ResourceKey<? extends Registry<T>> key;
    public final Map<Identifier, Holder.Reference<T>> entries = new LinkedHashMap<>();
    /** Tag id to its values: entry ids, or other tags as "#ns:path". */
    public final Map<Identifier, List<String>> tags = new HashMap<>();

    private Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        // One registry per key, shared by every caller for the life of the JVM.
        return (Registry<T>) ROOT.computeIfAbsent(key, k -> new Registry<>(key));
    }

    /**
     * Accepts registration at any time and replaces a duplicate id in this stub, where the game
     * throws on a duplicate key and on a frozen registry.
     */
    public Holder.Reference<T> register(Identifier id, T value) {
        var holder = new Holder.Reference<T>(ResourceKey.create(key, id), value);
        entries.put(id, holder);
        return holder;
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> entry) {
        return Optional.ofNullable(entries.get(entry.location()));
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> entry) {
        return get(entry).orElseThrow(() -> new IllegalStateException("Missing " + key.location() + " entry " + entry.location()));
    }

    public T getValue(Identifier id) {
        var holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    public void addToTag(Identifier tag, List<String> values) {
        tags.computeIfAbsent(tag, t -> new ArrayList<>()).addAll(values);
    }

    /** Whether id matches ref, an entry id or "#tag", following tags within tags. */
    public boolean matches(String ref, Identifier id) {
        if (!ref.startsWith("#")) return Identifier.parse(ref).equals(id);
        return tags.getOrDefault(Identifier.parse(ref.substring(1)), List.of()).stream().anyMatch(value -> matches(value, id));
    }
}
