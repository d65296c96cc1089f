// Stand-in for Minecraft's PacketCodec (class_9139): only what the mod calls; not the real class.
// Buffers are class_2540 wrappers (see class_2540), so base codecs are typed on class_2540.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);
    void encode(B buf, V value);

    /**
     * The game's tuple codecs take DataFixerUpper's Function3 and Function4 as the constructor;
     * these local interfaces take the same arguments in the same order.
     */
    interface F3<A, C, D, R> { R apply(A a, C c, D d); }
    interface F4<A, C, D, E, R> { R apply(A a, C c, D d, E e); }

    /** ofStatic: encoder takes (buf, value). */
    static <B, V> class_9139<B, V> method_56437(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return decoder.apply(buf); }
            @Override public void encode(B buf, V value) { encoder.accept(buf, value); }
        };
    }

    static <B, V> class_9139<B, V> method_56431(V value) {
        return method_56437((b, v) -> { if (!value.equals(v)) throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'"); }, b -> value);
    }


    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> g1, Function<T1, C> ctor) {
        return method_56437((b, v) -> c1.encode(b, g1.apply(v)), b -> ctor.apply(c1.decode(b)));
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> g1,
            class_9139<? super B, T2> c2, Function<C, T2> g2, java.util.function.BiFunction<T1, T2, C> ctor) {
        return method_56437((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); },
            b -> { T1 a = c1.decode(b); T2 d = c2.decode(b); return ctor.apply(a, d); });
    }

    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> g1,
            class_9139<? super B, T2> c2, Function<C, T2> g2, class_9139<? super B, T3> c3, Function<C, T3> g3, F3<T1, T2, T3, C> ctor) {
        return method_56437((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v)); },
            b -> { T1 a = c1.decode(b); T2 d = c2.decode(b); T3 e = c3.decode(b); return ctor.apply(a, d, e); });
    }

    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> c1, Function<C, T1> g1,
            class_9139<? super B, T2> c2, Function<C, T2> g2, class_9139<? super B, T3> c3, Function<C, T3> g3,
            class_9139<? super B, T4> c4, Function<C, T4> g4, F4<T1, T2, T3, T4, C> ctor) {
        return method_56437((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v)); c4.encode(b, g4.apply(v)); },
            b -> { T1 a = c1.decode(b); T2 d = c2.decode(b); T3 e = c3.decode(b); T4 f = c4.decode(b); return ctor.apply(a, d, e, f); });
    }
}
