/*
 * GeckoLib entity renderer for the cannon; its DefaultedEntityGeoModel looks up geometry, texture
 * and animations under the name "cannon" in the mod's namespace.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.FeudalRightsMod;
import com.example.feudalrights.entity.CannonEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CannonRenderer extends GeoEntityRenderer<CannonEntity> {
    public CannonRenderer(class_5617.class_5618 context) { super(context, new DefaultedEntityGeoModel<>(class_2960.method_60655(FeudalRightsMod.MOD_ID, "cannon"))); }
}
