// Stand-in for Minecraft's Registry (class_2378): only what the mod calls; not the real interface.
package net.minecraft;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();
    /** get(id); a defaulted registry gives its default for unknown ids, others null. */
    T method_10223(class_2960 id);
    T method_29107(class_5321<T> key);
    class_2960 method_10221(T value);
    Optional<class_5321<T>> method_29113(T value);
    boolean method_10250(class_2960 id);
    Set<class_2960> method_10235();
    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);
    class_6880<T> method_47983(T value);
    Stream<T> method_10220();
    int method_10204(T value);
    /** Adds the value under the id; fails if the id is taken. */
    class_6880.class_6883<T> add(class_2960 id, T value);

    default Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(method_10250(id) ? method_10223(id) : null); }

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) { registry.add(id, value); return value; }
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) { registry.add(key.method_29177(), value); return value; }
    static <T> T method_10226(class_2378<? super T> registry, String id, T value) {
        @SuppressWarnings("unchecked") class_2378<Object> r = (class_2378<Object>) registry;
        r.add(class_2960.method_60654(id), value); return value;
    }
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) { return registry.add(id, value); }
}
