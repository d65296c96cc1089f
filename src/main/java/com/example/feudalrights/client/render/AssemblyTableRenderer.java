/*
 * Draws an assembly table's parts through ForgingAnvilRenderer.drawFlat at x 0.2, 0.4, 0.6 and 0.8
 * along the block and z 0.5. drawFlat skips empty stacks, so a table holding only some of the
 * parts shows just those.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.AssemblyTableBlockEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;
import net.minecraft.class_918;

/**
 * The four sword parts laid out in a row on the table: blade, hilt, handle, pommel.
 */
public class AssemblyTableRenderer implements class_827<AssemblyTableBlockEntity> {
    private final class_918 itemRenderer;

    public AssemblyTableRenderer(class_5614.class_5615 context) { this.itemRenderer = context.method_43335(); }

    @Override
    public void method_3569(AssemblyTableBlockEntity be, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // A height of 1.01 lifts the items just above the top face; the blade uses the larger 0.4
        // scale, and the other three parts use 0.3.
        ForgingAnvilRenderer.drawFlat(itemRenderer, be, be.getBlade(), 0.2, 1.01, 0.5, 0.4f, matrices, vertexConsumers, light, overlay);
        ForgingAnvilRenderer.drawFlat(itemRenderer, be, be.getHilt(), 0.4, 1.01, 0.5, 0.3f, matrices, vertexConsumers, light, overlay);
        ForgingAnvilRenderer.drawFlat(itemRenderer, be, be.getHandle(), 0.6, 1.01, 0.5, 0.3f, matrices, vertexConsumers, light, overlay);
        ForgingAnvilRenderer.drawFlat(itemRenderer, be, be.getPommel(), 0.8, 1.01, 0.5, 0.3f, matrices, vertexConsumers, light, overlay);
    }
}
