/*
 * Renders the items held by a forging anvil lying flat on its top, and defines drawFlat, which the
 * forge and assembly table renderers also use. Each drawFlat call pushes a matrix, moves to a
 * block-local point where 0 to 1 spans the block, turns the item flat, scales it, draws it and
 * pops, so consecutive draws do not affect each other.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.ForgingAnvilBlockEntity;

import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

import org.joml.Quaternionf;

/**
 * The metal in the middle of the anvil top, the blueprint and the base item on either side.
 */
public class ForgingAnvilRenderer implements class_827<ForgingAnvilBlockEntity> {
    private final class_918 itemRenderer;

    public ForgingAnvilRenderer(class_5614.class_5615 context) { this.itemRenderer = context.method_43335(); }

    @Override
    public void method_3569(ForgingAnvilBlockEntity be, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        drawFlat(itemRenderer, be, be.getRenderStack(), 0.5, 1.01, 0.5, 0.5f, matrices, vertexConsumers, light, overlay);
        // The side items sit at 1.005, just below the centre stack's 1.01. The centre item at
        // scale 0.5 spans x 0.25 to 0.75, and the blueprint at 0.35 spans 0.025 to 0.375, so where
        // they overlap the centre item covers the blueprint.
        drawFlat(itemRenderer, be, be.getBlueprint(), 0.2, 1.005, 0.5, 0.35f, matrices, vertexConsumers, light, overlay);
        drawFlat(itemRenderer, be, be.getBaseItem(), 0.8, 1.005, 0.5, 0.35f, matrices, vertexConsumers, light, overlay);
    }

    /** Draws the stack lying flat at (x, y, z) inside the block; empty stacks are skipped. */
    static void drawFlat(class_918 itemRenderer, class_2586 be, class_1799 stack, double x, double y, double z, float scale, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        if (stack == null || stack.method_7960()) return;
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        // A quarter turn about the x axis lays the item's face upward.
        matrices.method_22907(new Quaternionf().rotationX((float) (Math.PI / 2)));
        matrices.method_22905(scale, scale, scale);
        // The block position, packed into a long and cast to int, is passed as the seed argument.
        itemRenderer.method_23178(stack, class_811.field_4319, light, overlay, matrices, vertexConsumers, be.method_10997(), (int) be.method_11016().method_10063());
        matrices.method_22909();
    }
}
