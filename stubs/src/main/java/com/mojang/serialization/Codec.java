// Stand-in for the serialization library's Codec.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

/**
 * No DynamicOps or DataResult here, unlike the library's Codec.
 */
public interface Codec<T> {
    Object encode(T value);

    T decode(Object data);

    static <T> Codec<T> of(Function<T, Object> encoder, Function<Object, T> decoder) {
        return new Codec<>() {
            public Object encode(T value) { return encoder.apply(value); }

            public T decode(Object data) { return decoder.apply(data); }
        };
    }

    default Codec<List<T>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(), data -> ((List<?>) data).stream().map(this::decode).toList());
    }
}
