// Stand-in for Minecraft's HorseEntityRenderer (class_910): only what the mod calls; not the real class.
package net.minecraft;

public class class_910 extends class_897<class_1498> {
    public class_910(class_5617.class_5618 ctx) { super(ctx); field_4673 = 0.75f; }
    @Override public class_2960 method_3931(class_1498 entity) { return class_2960.method_60656("textures/entity/horse/horse_white.png"); }
}
