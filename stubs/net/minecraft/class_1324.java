// Stand-in for Minecraft's EntityAttributeInstance (class_1324): only what the mod calls; not the real class.
package net.minecraft;

public class class_1324 {
    private final class_6880<class_1320> type;
    private double base;

    public class_1324(class_6880<class_1320> type) { this.type = type; this.base = type.comp_349().method_6194(); }

    public void method_6192(double base) { this.base = base; }

    /** The base value, clamped to the attribute's range (no modifiers are kept here). */
    public double method_6194() { return type.comp_349().method_6165(base); }
}
