/*
 * Draws the shrine's block entity through GeckoLib from the model, animations and texture found
 * under the mod's id shrine.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.FeudalRightsMod;
import com.example.feudalrights.block.ShrineBlockEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5614;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ShrineRenderer extends GeoBlockRenderer<ShrineBlockEntity> {
    /**
     * The block renderer context is not handed on, so the defaulted block model alone locates the
     * assets.
     */
    public ShrineRenderer(class_5614.class_5615 context) { super(new DefaultedBlockGeoModel<>(class_2960.method_60655(FeudalRightsMod.MOD_ID, "shrine"))); }
}
