// Stand-in for Minecraft's EntityAttributeInstance (class_1324): only what the mod calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> type;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double base;

    public class_1324(class_6880<class_1320> type) { this.type = type; this.base = type.comp_349().method_6194(); }

    public void method_6192(double base) { this.base = base; }

    /** base + additions, times (1 + base multipliers), times each total multiplier; clamped. */
    public double method_6194() {
        double v = base;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) v += m.comp_2449();
        double r = v;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) r += v * m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) r *= 1.0 + m.comp_2449();
        return type.comp_349().method_6165(r);
    }
}
