// Stand-in for Minecraft's BlockState (class_2680): only what the mod calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** One block with one value per property; instances are interned by the block's state manager. */
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26215() { return block.field_23155.air; }
    public boolean method_31709() { return block instanceof class_2343; }


    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return property.method_11902().cast(v);
    }


    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.method_11898().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        return block.method_9595().stateFor(m);
    }

    /** Next value of the property, wrapping around. */
    public <T extends Comparable<T>> class_2680 method_28493(class_2769<T> property) {
        java.util.List<T> all = java.util.List.copyOf(property.method_11898());
        int i = all.indexOf(method_11654(property));
        return method_11657(property, all.get((i + 1) % all.size()));
    }

    public class_3908 method_26196(class_1937 world, class_2338 pos) { return block.method_26196(this, world, pos); }
    /** A full opaque block (the stand-in treats every opaque collidable block as full). */
    public boolean method_26212(class_1922 world, class_2338 pos) { return block.field_23155.opaque && block.field_23155.collidable; }

    /** Right-click with the block itself (empty-hand use); the host calls this after the use-block event passes. */
    public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
        return block.method_55766(this, world, hit.method_17777(), player, hit);
    }

    @Override public String toString() {
        if (values.isEmpty()) return block.toString();
        return block + values.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + e.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
