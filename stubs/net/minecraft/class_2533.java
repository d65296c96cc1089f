// Stand-in for Minecraft's TrapdoorBlock (class_2533): only what the mod calls; not the real class.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A trapdoor with only the "open" property; a hand opens and closes it when its block set allows. */
public class class_2533 extends OpenableBlock {
    public static final MapCodec<class_2533> CODEC = method_54094(s -> new class_2533(class_8177.field_42823, s));

    public class_2533(class_8177 type, class_4970.class_2251 settings) { super(type.canOpenByHand(), settings); }

    @Override protected MapCodec<? extends class_2533> method_53969() { return CODEC; }
}
