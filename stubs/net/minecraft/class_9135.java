// Stand-in for Minecraft's PacketCodecs (class_9135): only what the mod calls; not the real interface.
package net.minecraft;

import java.util.Collection;
import java.util.function.IntFunction;

/**
 * Only four primitive codecs and collection are kept here, unlike Minecraft's PacketCodecs, which
 * offers many more.
 */
public interface class_9135 {
    class_9139<class_2540, Boolean> field_48547 = class_9139.method_56437(class_2540::method_52964, class_2540::readBoolean);
    class_9139<class_2540, Float> field_48552 = class_9139.method_56437(class_2540::method_52941, class_2540::readFloat);
    class_9139<class_2540, Integer> field_49675 = class_9139.method_56437(class_2540::method_53002, class_2540::readInt);
    class_9139<class_2540, String> field_48554 = class_9139.method_56437(class_2540::method_10814, class_2540::method_19772);

    /** collection(factory, element): varint size, then each element. */
    static <B extends class_2540, V, C extends Collection<V>> class_9139<B, C> method_56376(IntFunction<C> factory, class_9139<? super B, V> element) {
        return class_9139.method_56437((buf, c) -> { buf.method_10804(c.size()); for (V v : c) element.encode(buf, v); },
            buf -> { int n = buf.method_10816(); C c = factory.apply(Math.min(n, 65536)); for (int i = 0; i < n; i++) c.add(element.decode(buf)); return c; });
    }
}
