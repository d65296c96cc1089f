// Stand-in for Minecraft's Registry (class_2378): only what the mod calls; not the real interface.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();
    /** get(id); a defaulted registry gives its default for unknown ids, others null. */
    T method_10223(class_2960 id);
    class_2960 method_10221(T value);
    boolean method_10250(class_2960 id);
    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);
    class_6880<T> method_47983(T value);
    /** Adds the value under the id; fails if the id is taken. */
    class_6880.class_6883<T> add(class_2960 id, T value);


    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) { registry.add(id, value); return value; }
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) { return registry.add(id, value); }
}
