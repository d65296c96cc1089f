// Stand-in for Minecraft's FlyingItemEntityRenderer (class_953): only what the mod calls; not the real class.
package net.minecraft;

public class class_953<T extends class_1297> extends class_897<T> {
    public class_953(class_5617.class_5618 ctx) { super(ctx); }
    @Override public class_2960 method_3931(T entity) { return class_2960.method_60656("textures/atlas/blocks.png"); }
}
