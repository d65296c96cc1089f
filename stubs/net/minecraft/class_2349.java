// Stand-in for Minecraft's FenceGateBlock (class_2349): only what the mod calls; not the real class.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A fence gate with only the "open" property; a hand opens and closes it. */
public class class_2349 extends OpenableBlock {
    public static final MapCodec<class_2349> CODEC = method_54094(class_2349::new);

    public class_2349(class_4970.class_2251 settings) { super(true, settings); }

    @Override protected MapCodec<? extends class_2349> method_53969() { return CODEC; }
}
