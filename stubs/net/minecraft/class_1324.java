// Stand-in for Minecraft's EntityAttributeInstance (class_1324): only what the mod calls; not the real class.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> type;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double base;

    public class_1324(class_6880<class_1320> type) { this.type = type; this.base = type.comp_349().method_6194(); }

    public class_6880<class_1320> method_6198() { return type; }
    public double method_6201() { return base; }
    public void method_6192(double base) { this.base = base; }
    public Collection<class_1322> method_6195() { return Collections.unmodifiableCollection(modifiers.values()); }
    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }
    public boolean method_6196(class_2960 id) { return modifiers.containsKey(id); }
    public void method_26835(class_1322 m) { if (modifiers.putIfAbsent(m.comp_2447(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!"); }
    public void method_26837(class_1322 m) { method_26835(m); }
    public void method_55696(class_1322 m) { modifiers.put(m.comp_2447(), m); }
    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }
    public void method_6202(class_1322 m) { modifiers.remove(m.comp_2447()); }
    public void method_6203() { modifiers.clear(); }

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
