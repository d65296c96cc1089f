// Stand-in for Minecraft's ModelPredicateProviderRegistry (class_5272): only what the mod calls; not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_6395>> ITEM_SPECIFIC = new HashMap<>();

    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        ITEM_SPECIFIC.computeIfAbsent(item, k -> new HashMap<>()).put(id, provider);
    }
    public static class_6395 method_27878(class_1792 item, class_2960 id) {
        Map<class_2960, class_6395> m = ITEM_SPECIFIC.get(item);
        return m == null ? null : m.get(id);
    }
}
