/*
 * Runs the boss's fight entirely through FighterAi on each server tick, with a 24-block search
 * range and the shared survival-or-adventure player test, so it only ever targets players. Its
 * attributes build on the class_1588 defaults; the GeckoLib cache serves the client model, though
 * no controllers are registered.
 */
package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Jack, a hostile boss that attacks players within 24 blocks. It does not despawn.
 */
public class JackBossEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public JackBossEntity(class_1299<? extends JackBossEntity> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 createJackAttributes() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 200.0).method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 12.0).method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23718, 0.8).method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // A held target is kept until it dies, stops being attackable or goes past 48 blocks,
        // twice the range.
        if (!method_37908().field_9236) FighterAi.tick(this, 24.0, FighterAi::isAttackablePlayer);
    }

    @Override
    public boolean method_5974(double distanceSquared) { return false; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
