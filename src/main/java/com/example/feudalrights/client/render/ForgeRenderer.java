/*
 * Block entity renderer for the forge. Each frame it passes the forge's metal stack to
 * ForgingAnvilRenderer.drawFlat, centred in x and z, just above the top face and at half scale.
 * Nothing is drawn while that stack is empty.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.ForgeBlockEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;
import net.minecraft.class_918;

/**
 * The metal heating in the forge, lying on top of the coals.
 */
public class ForgeRenderer implements class_827<ForgeBlockEntity> {
    private final class_918 itemRenderer;

    public ForgeRenderer(class_5614.class_5615 context) { this.itemRenderer = context.method_43335(); }

    @Override
    public void method_3569(ForgeBlockEntity be, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        ForgingAnvilRenderer.drawFlat(itemRenderer, be, be.getMetal(), 0.5, 1.01, 0.5, 0.5f, matrices, vertexConsumers, light, overlay);
    }
}
