// Stand-in for Minecraft's BipedEntityRenderer (class_909): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_909<T extends class_1308, M extends class_572<T>> extends class_897<T> {
    public class_909(class_5617.class_5618 ctx, M model, float shadowRadius) { super(ctx); this.field_4673 = shadowRadius; }
}
