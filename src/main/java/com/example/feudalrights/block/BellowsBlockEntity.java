/*
 * Block entity with no saved data; its only job is to give the bellows model an animation cache,
 * since a forge reacts to the BellowsBlock itself.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Bellows hold no state: a forge counts the bellows blocks beside it. The entity exists for the
 * GeckoLib model.
 */
public class BellowsBlockEntity extends class_2586 implements GeoBlockEntity {
    /**
     * One cache per entity, created against this instance and returned to the renderer through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BellowsBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.BELLOWS_ENTITY, pos, state);
    }

    /**
     * No controllers are registered, so the model plays no animation.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
