// Stand-in for DataFixerUpper's MapCodec: only what the mod and stand-in host call; not the real class.
package com.mojang.serialization;

import java.util.function.Supplier;

public class MapCodec<A> {
    private final Supplier<? extends A> factory;

    private MapCodec(Supplier<? extends A> factory) { this.factory = factory; }

    /** A codec with nothing to read: decoding makes a fresh value from the factory. */
    public static <A> MapCodec<A> unit(Supplier<? extends A> factory) { return new MapCodec<>(factory); }
    public static <A> MapCodec<A> unit(A value) { return new MapCodec<>(() -> value); }

    public A decode() { return factory.get(); }
}
