// Stand-in for Minecraft's EntityAttributeInstance (class_1324): only what the mod calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> type;
    private double base;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> type) { this.type = type; this.base = type.comp_349().method_6194(); }

    public void method_6192(double base) { this.base = base; }

    /** Adds a modifier that is not saved. */
    public void method_26835(class_1322 modifier) { modifiers.put(modifier.comp_2447(), modifier); }
    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }

    /** The base value plus the added (ADD_VALUE) modifiers, clamped to the attribute's range. */
    public double method_6194() {
        double value = base;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) value += m.comp_2449();
        return type.comp_349().method_6165(value);
    }
}
