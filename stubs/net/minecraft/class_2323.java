// Stand-in for Minecraft's DoorBlock (class_2323): only what the mod calls; not the real class.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** a door with only the "open" property; a hand opens and closes it when its block set allows. */
public class class_2323 extends class_2248 {
    public static final MapCodec<class_2323> CODEC = method_54094(s -> new class_2323(class_8177.field_42823, s));
    private final class_8177 blockSetType;

    public class_2323(class_8177 type, class_4970.class_2251 settings) {
        super(settings);
        this.blockSetType = type;
        method_9590(field_10647.method_11664().method_11657(class_2741.field_12537, false));
    }


    @Override protected MapCodec<? extends class_2323> method_53969() { return CODEC; }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12537); }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!blockSetType.canOpenByHand()) return class_1269.field_5811;
        world.method_8652(pos, state.method_28493(class_2741.field_12537), 10);
        return class_1269.field_5812;
    }
}
