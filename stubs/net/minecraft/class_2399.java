// Stand-in for Minecraft's LadderBlock (class_2399): only what the mod calls; not the real class.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A ladder: a thin board against the block's south side (the stand-in keeps no facing). */
public class class_2399 extends class_2248 {
    public static final MapCodec<class_2399> CODEC = method_54094(class_2399::new);
    private static final class_265 SHAPE = method_9541(0.0, 0.0, 13.0, 16.0, 16.0, 16.0);

    public class_2399(class_4970.class_2251 settings) { super(settings); }

    @Override protected MapCodec<? extends class_2399> method_53969() { return CODEC; }

    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }
}
