// Stand-in for Minecraft's CropBlock (class_2302): only what the mod calls; not the real class.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A crop with an age of 0..7; mature at 7. */
public class class_2302 extends class_2248 {
    public static final MapCodec<class_2302> CODEC = method_54094(class_2302::new);
    public static final class_2758 field_10835 = class_2741.field_12556;

    public class_2302(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(method_9824(), 0));
    }

    @Override protected MapCodec<? extends class_2302> method_53969() { return CODEC; }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10835); }

    protected class_2758 method_9824() { return field_10835; }
    public int method_9827() { return 7; }
    public int method_9829(class_2680 state) { return state.method_11654(method_9824()); }
    public class_2680 method_9828(int age) { return method_9564().method_11657(method_9824(), age); }
    public final boolean method_9825(class_2680 state) { return method_9829(state) >= method_9827(); }
}
