// Stand-in for Minecraft's ComponentType (class_9331): only what the mod calls; not the real interface.
package net.minecraft;

import java.util.function.Function;

public interface class_9331<T> {
    /** Value to NBT for saving / sending; null when this type is not saved. */
    class_2520 toNbt(T value);
    T fromNbt(class_2520 nbt);

    static <T> class_9331<T> of(Function<T, class_2520> to, Function<class_2520, T> from) {
        return new class_9331<>() {
            @Override public class_2520 toNbt(T v) { return to == null ? null : to.apply(v); }
            @Override public T fromNbt(class_2520 n) { return from.apply(n); }
            @Override public String toString() { class_2960 id = class_7923.field_49658.method_10221(this); return id == null ? "ComponentType" : id.toString(); }
        };
    }
}
