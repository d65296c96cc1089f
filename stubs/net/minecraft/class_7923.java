// Stand-in for Minecraft's Registries (class_7923): only what the mod calls; not the real class.
// Each registry keeps its entries by id and gives them back by id and in reverse.
package net.minecraft;

import java.util.*;

/**
 * Each registry here is a plain id-to-entry map that is never frozen, so add works at any time,
 * whereas vanilla freezes its registries after bootstrap and then refuses new entries. The static
 * block loads the listed classes so that the constants they register exist before any lookup by
 * id, and a class that cannot be found is skipped.
 */
public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new Impl<>("block", "air");
    public static final class_2378<class_1792> field_41178 = new Impl<>("item", "air");
    public static final class_2378<class_3414> field_41172 = new Impl<>("sound_event", null);
    public static final class_2378<class_1291> field_41174 = new Impl<>("mob_effect", null);
    public static final class_2378<class_1299<?>> field_41177 = new Impl<>("entity_type", "pig");
    public static final class_2378<class_2591<?>> field_41181 = new Impl<>("block_entity_type", null);
    public static final class_2378<class_2396<?>> field_41180 = new Impl<>("particle_type", null);
    public static final class_2378<class_3917<?>> field_41187 = new Impl<>("menu", null);
    public static final class_2378<class_9331<?>> field_49658 = new Impl<>("data_component_type", null);

    static {
        // Load the static holders so their constants are registered before any lookup by id.
        for (String n : new String[]{"class_2246", "class_1802", "class_3417", "class_2398", "class_1294", "class_9334"}) {
            try { Class.forName("net.minecraft." + n, true, class_7923.class.getClassLoader()); } catch (ClassNotFoundException ignored) { }
        }
    }

    /** The plain registry behind every field above. */
    public static final class Impl<T> implements class_2378<T> {
        private final class_5321<class_2378<T>> key;
        private final class_2960 defaultId;
        private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
        private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

        public Impl(String name, String defaultId) {
            this.key = class_5321.method_29180(class_2960.method_60656(name));
            this.defaultId = defaultId == null ? null : class_2960.method_60656(defaultId);
        }

        @Override public class_5321<? extends class_2378<T>> method_30517() { return key; }
        @Override public class_6880.class_6883<T> add(class_2960 id, T value) {
            if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
            if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.method_29177());
            class_6880.class_6883<T> ref = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
            byId.put(id, ref); byValue.put(value, ref);
            return ref;
        }
        @Override public T method_10223(class_2960 id) {
            class_6880.class_6883<T> r = id == null ? null : byId.get(id);
            if (r == null && defaultId != null) r = byId.get(defaultId);
            return r == null ? null : r.comp_349();
        }
        @Override public class_2960 method_10221(T value) {
            class_6880.class_6883<T> r = byValue.get(value);
            return r != null ? r.method_40237().method_29177() : defaultId;
        }
        @Override public boolean method_10250(class_2960 id) { return byId.containsKey(id); }
        @Override public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> k) { return Optional.ofNullable(byId.get(k.method_29177())); }
        @Override public class_6880<T> method_47983(T value) { class_6880.class_6883<T> r = byValue.get(value); return r != null ? r : class_6880.method_40223(value); }
        @Override public Iterator<T> iterator() { return byId.values().stream().map(class_6880.class_6883::comp_349).iterator(); }
        @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
    }
}
