// Stand-in for Minecraft's AbstractHorseEntity (class_1496): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_1496 extends class_1314 {
    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26899() {
        return class_1308.method_26828().method_26867(class_5134.field_23728).method_26868(class_5134.field_23716, 53).method_26868(class_5134.field_23719, 0.225);
    }
    @Override protected class_5132.class_5133 defaultAttributes() { return method_26899(); }

    /** A player uses the horse: an empty-handed, non-sneaking player mounts it. */
    @Override protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (player.method_5715() || !player.method_5998(hand).method_7960() || !method_5685().isEmpty()) return class_1269.field_5811;
        if (!method_37908().field_9236) player.method_5873(this, false);
        return class_1269.field_5812;
    }
}
