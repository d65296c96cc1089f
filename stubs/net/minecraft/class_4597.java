// Stand-in for Minecraft's VertexConsumerProvider (class_4597): only what the mod calls; not the real class.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
