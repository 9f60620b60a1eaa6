// Stand-in for the serialization library's MapCodec; a unit codec always decodes to its one value.
package com.mojang.serialization;

public record MapCodec<T>(T unitValue) {
    public static <T> MapCodec<T> unit(T value) {
        return new MapCodec<>(value);
    }
}
