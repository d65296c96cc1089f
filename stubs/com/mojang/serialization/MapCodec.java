// Stand-in for DataFixerUpper's MapCodec: only what the mod and stand-in host call; not the real class.
package com.mojang.serialization;

import java.util.function.Supplier;

public class MapCodec<A> {
    /** A codec with nothing to read (nothing here decodes, so the factory is not kept). */
    public static <A> MapCodec<A> unit(Supplier<? extends A> factory) { return new MapCodec<>(); }
}
