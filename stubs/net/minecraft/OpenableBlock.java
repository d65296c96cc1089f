// Stand-in helper (not a Minecraft class): the one "open" property and the hand toggle that the stand-in's doors, trapdoors and fence gates share.
package net.minecraft;

abstract class OpenableBlock extends class_2248 {
    private final boolean openByHand;

    OpenableBlock(boolean openByHand, class_4970.class_2251 settings) {
        super(settings);
        this.openByHand = openByHand;
        method_9590(field_10647.method_11664().method_11657(class_2741.field_12537, false));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12537); }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!openByHand) return class_1269.field_5811;
        world.method_8652(pos, state.method_28493(class_2741.field_12537), 10);
        return class_1269.field_5812;
    }
}
