// Stand-in for Minecraft's ItemRenderer (class_918): only what the mod calls; not the real class.
package net.minecraft;

public class class_918 {
    /** Drawing is dropped: no pixels here. */
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) { }
}
