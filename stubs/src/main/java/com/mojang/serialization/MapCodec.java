// Stand-in for the serialization library's MapCodec.
package com.mojang.serialization;

public record MapCodec<T>(T unitValue) {
    public static <T> MapCodec<T> unit(T value) { return new MapCodec<>(value); }
}
