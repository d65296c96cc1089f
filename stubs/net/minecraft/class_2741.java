// Stand-in for Minecraft's Properties (class_2741): only what the mod calls; not the real class.
package net.minecraft;

public final class class_2741 {
    /** "open" of doors, trapdoors and fence gates. */
    public static final class_2746 field_12537 = class_2746.method_11825("open");

    /** "age" 0..7 of crops. */
    public static final class_2758 field_12556 = class_2758.method_11867("age", 0, 7);
}
