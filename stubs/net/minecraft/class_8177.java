// Stand-in for Minecraft's BlockSetType (class_8177): only what the mod calls; not the real class.
package net.minecraft;

/** A set of door-like blocks: whether a hand opens its doors and trapdoors. */
public record class_8177(boolean canOpenByHand) {
    public static final class_8177 field_42823 = new class_8177(true);
}
