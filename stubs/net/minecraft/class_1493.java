// Stand-in for Minecraft's WolfEntity (class_1493): only what the mod calls; not the real class.
package net.minecraft;

public class class_1493 extends class_1321 implements class_5354 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26897() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 8).method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23721, 4);
    }
    @Override protected class_5132.class_5133 defaultAttributes() { return method_26897(); }
    /** A tamed wolf has 40 max health and is healed to it. */
    @Override protected void onTamedChanged() {
        method_26825(class_5134.field_23716, method_6181() ? 40 : 8);
        method_6033(method_6063());
    }
}
