/*
 * Built-in item renderer for the wand. Whatever stack it is asked to draw, it passes its own
 * single blaze rod stack, created once per renderer, to the game's item renderer. The display
 * mode, light, overlay and matrices it received are passed on unchanged.
 */
package com.example.feudalrights.client.render;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_756;
import net.minecraft.class_811;

/**
 * The magic wand's built-in item renderer: it draws the wand as a blaze rod.
 */
public class WandRenderer extends class_756 {
    private final class_1799 rod = new class_1799(class_1802.field_8183);

    public WandRenderer() { super(class_310.method_1551().method_31975(), class_310.method_1551().method_31974()); }

    @Override
    public void method_3166(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // The render call gets a null world and a seed of 0.
        class_310.method_1551().method_1480().method_23178(rod, mode, light, overlay, matrices, vertexConsumers, null, 0);
    }
}
