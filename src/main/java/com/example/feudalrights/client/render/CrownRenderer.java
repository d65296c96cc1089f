/*
 * Draws the worn crown through GeckoLib's armour renderer, with a DefaultedItemGeoModel that finds
 * its files by the path "armor/crown".
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.FeudalRightsMod;
import com.example.feudalrights.item.CrownItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class CrownRenderer extends GeoArmorRenderer<CrownItem> {
    public CrownRenderer() { super(new DefaultedItemGeoModel<>(class_2960.method_60655(FeudalRightsMod.MOD_ID, "armor/crown"))); }
}
