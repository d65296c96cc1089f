// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): only what the mod calls; not the real class.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.ObjectSet;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(new Object2IntLinkedOpenHashMap<>());
    private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels;

    private class_9304(Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels) { this.levels = levels; }

    public ObjectSet<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() { return levels.object2IntEntrySet(); }

    /** Copy with the level set (0 or less removes it). */
    public class_9304 with(class_6880<class_1887> e, int level) {
        Object2IntLinkedOpenHashMap<class_6880<class_1887>> m = new Object2IntLinkedOpenHashMap<>(levels);
        // Keeps the higher of the old and new level, with no upper limit. The game's builder caps
        // levels at 255.
        if (level <= 0) m.removeInt(e); else m.put(e, Math.max(level, m.getInt(e)));
        return new class_9304(m);
    }

    @Override public boolean equals(Object o) { return o instanceof class_9304 c && c.levels.equals(levels); }
    @Override public int hashCode() { return levels.hashCode(); }
    @Override public String toString() { return "ItemEnchantments{" + levels + "}"; }
}
