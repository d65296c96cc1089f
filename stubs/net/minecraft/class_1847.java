// Stand-in for Minecraft's Potions (class_1847): only what the mod calls; not the real class.
package net.minecraft;

public final class class_1847 {
    public static final class_2378<class_1842> REGISTRY = new class_7923.Impl<>("potion", null);
    // Effects are left out here: the stand-in has no instant-damage effect.
    public static final class_6880<class_1842> field_8972 = class_2378.method_47985(REGISTRY, class_2960.method_60656("harming"), new class_1842("harming"));
}
