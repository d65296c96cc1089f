// Stand-in for Minecraft's DoorBlock (class_2323): only what the mod calls; not the real class.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A door with only the "open" property; a hand opens and closes it when its block set allows. */
public class class_2323 extends OpenableBlock {
    public static final MapCodec<class_2323> CODEC = method_54094(s -> new class_2323(class_8177.field_42823, s));

    public class_2323(class_8177 type, class_4970.class_2251 settings) { super(type.canOpenByHand(), settings); }

    @Override protected MapCodec<? extends class_2323> method_53969() { return CODEC; }
}
