// Stand-in for Minecraft's ItemCooldownManager (class_1796): only what the mod calls; not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, int[]> entries = new HashMap<>(); // item -> {start tick, end tick}
    private int tick;

    public boolean method_7904(class_1792 item) { return method_7905(item, 0f) > 0f; }
    /** Fraction of the cooldown still left. */
    public float method_7905(class_1792 item, float tickDelta) {
        int[] e = entries.get(item);
        if (e == null) return 0f;
        float total = e[1] - e[0], left = e[1] - (tick + tickDelta);
        return Math.max(0f, Math.min(1f, left / total));
    }
    public void method_7906(class_1792 item, int duration) { entries.put(item, new int[]{tick, tick + duration}); }
    /** One tick; ended cooldowns are dropped. */
    public void method_7903() { tick++; entries.values().removeIf(e -> e[1] <= tick); }
}
