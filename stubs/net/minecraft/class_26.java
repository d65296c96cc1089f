// Stand-in for Minecraft's PersistentStateManager (class_26): only what the mod calls; not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * One state per id, made by its type's factory. save() writes every state through its own method_75
 * into a saved compound per id (kept in memory, "data" + "DataVersion" as the game's files hold);
 * reload() reads every state back through its type's reader, replacing the live object.
 */
public class class_26 {
    private final Supplier<class_7225.class_7874> registries;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();
    private final Map<String, class_18.class_8645<?>> types = new HashMap<>();
    private final Map<String, class_2487> saved = new LinkedHashMap<>();

    public class_26(Supplier<class_7225.class_7874> registries) { this.registries = registries; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        T state = method_20786(type, id);
        if (state == null) {
            state = type.constructor().get();
            method_123(id, state);
        }
        return state;
    }

    /** The live state, else the saved one read through the type's reader, else null. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_20786(class_18.class_8645<T> type, String id) {
        types.putIfAbsent(id, type);
        class_18 live = loaded.get(id);
        if (live != null) return (T) live;
        class_2487 file = saved.get(id);
        if (file == null) return null;
        T state = type.deserializer().apply(file.method_10562("data"), registries.get());
        loaded.put(id, state);
        return state;
    }

    public void method_123(String id, class_18 state) { loaded.put(id, state); }

    /** Writes every live state (dirty or not) and marks it clean. */
    public void save() {
        for (Map.Entry<String, class_18> e : loaded.entrySet()) {
            class_2487 file = new class_2487();
            file.method_10566("data", e.getValue().method_75(new class_2487(), registries.get()));
            file.method_10569("DataVersion", 3955);
            saved.put(e.getKey(), file);
            e.getValue().method_78(false);
        }
    }

    /** Drops the live states; each is read back from its saved data (at once where its type is known). */
    public void reload() {
        loaded.clear();
        for (Map.Entry<String, class_18.class_8645<?>> e : types.entrySet()) if (saved.containsKey(e.getKey())) method_20786(e.getValue(), e.getKey());
    }

}
