// Stand-in for Minecraft's VillagerEntity (class_1646): only what the mod calls; not the real class.
package net.minecraft;

public class class_1646 extends class_1314 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) { super(type, world); }

    @Override protected class_5132.class_5133 defaultAttributes() { return class_1308.method_26828().method_26868(class_5134.field_23719, 0.5).method_26868(class_5134.field_23717, 48); }
}
