// Stand-in for Minecraft's TagKey (class_6862): only what the mod calls; not the real record.
// Tag contents are bound here (by id) instead of being loaded from data packs.
package net.minecraft;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    private static final Map<class_6862<?>, Set<class_2960>> CONTENTS = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) { return new class_6862<>(registry, id); }

    /** Sets the ids this tag holds. */
    public class_6862<T> bind(Set<class_2960> ids) { CONTENTS.put(this, Set.copyOf(ids)); return this; }
    public boolean method_40220(class_2960 id) { return CONTENTS.getOrDefault(this, Set.of()).contains(id); }
}
