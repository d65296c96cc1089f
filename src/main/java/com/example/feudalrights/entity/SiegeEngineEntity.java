package com.example.feudalrights.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Shared base of the ram, trebuchet and cannon: a mob without AI that a player works by using it,
 * with a reload time between two uses. It cannot be knocked back and does not despawn.
 */
abstract class SiegeEngineEntity extends class_1308 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final int reloadTicks;
    private int lastUse;

    protected SiegeEngineEntity(class_1299<? extends SiegeEngineEntity> type, class_1937 world, int reloadTicks) {
        super(type, world);
        this.reloadTicks = reloadTicks;
        this.lastUse = -reloadTicks;
    }

    static class_5132.class_5133 engineAttributes(double health) {
        return class_1308.method_26828().method_26868(class_5134.field_23716, health).method_26868(class_5134.field_23718, 1.0).method_26868(class_5134.field_23719, 0.1);
    }

    /**
     * Does the engine's work for this player; returns whether it fired, which starts the reload.
     */
    protected abstract boolean operate(class_1657 player, class_1799 held);

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (method_37908().field_9236) return class_1269.field_5812;
        // The reload counts the engine's own age, so it is not saved and is over after a reload.
        if (field_6012 - lastUse < reloadTicks) {
            player.method_7353(class_2561.method_43470("§7Орудие перезаряжается..."), true);
        } else if (operate(player, player.method_5998(hand))) {
            lastUse = field_6012;
        }
        return class_1269.field_5812;
    }

    @Override
    public boolean method_5974(double distanceSquared) { return false; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
