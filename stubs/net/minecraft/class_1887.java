// Stand-in for Minecraft's Enchantment (class_1887): only what the mod calls; not the real class.
package net.minecraft;

public final class class_1887 {
    /** Enchantments are data-driven in the game; here they are kept in one plain registry. */
    public static final class_2378<class_1887> REGISTRY = new class_7923.Impl<>("enchantment", null);
}
