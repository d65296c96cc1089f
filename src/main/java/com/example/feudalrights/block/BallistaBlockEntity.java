/*
 * Stores loose arrows and, on the server, fires one at the first hostile mob or bandit within 20
 * blocks, then waits 40 ticks before the next shot. interact loads the player's whole main-hand
 * arrow stack or reports the count; tick handles the cooldown, the ammo check and the target
 * search; shoot spends an arrow, spawns it and plays a sound. Only the arrow count is saved, so
 * the cooldown is back to 0 after loading.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BallistaBlockEntity extends class_2586 implements GeoBlockEntity {
    /**
     * No upper bound; it grows by whole stacks.
     */
    private int arrowCount = 0;
    /**
     * Ticks left before the next shot; it only counts down on the server.
     */
    private int cooldown = 0;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BallistaBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.BALLISTA_ENTITY, pos, state);
    }

    /**
     * No controllers are registered, so GeckoLib runs no animations for this block.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public void interact(class_1657 player) {
        // Only the main hand is checked.
        class_1799 held = player.method_6047();
        if (held.method_7909() == class_1802.field_8107) {
            // The whole stack is used: holding 64 arrows adds 64 and leaves the hand empty.
            int toAdd = held.method_7947();
            arrowCount += toAdd;
            held.method_7934(toAdd);
            player.method_7353(class_2561.method_43470("§aЗаряжено стрел: " + arrowCount), true);
            method_5431();
        } else {
            player.method_7353(class_2561.method_43470("§eСтрел в магазине: " + arrowCount), true);
        }
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BallistaBlockEntity be) {
        if (world.field_9236) return;
        // A shot blocks firing for the next 40 ticks; the search is skipped while cooling down.
        if (be.cooldown > 0) { be.cooldown--; return; }
        // With no arrows there is no search and the cooldown stays at 0.
        if (be.arrowCount <= 0) return;

        // Цель: первый враждебный моб или бандит в радиусе 20 блоков
        class_1309 target = world.method_8390(class_1309.class, new class_238(pos).method_1014(20.0),
                        e -> e instanceof class_1569 || e instanceof BanditEntity)
                .stream().findFirst().orElse(null);

        // Without a target no cooldown is set, so the search runs again next tick.
        if (target != null) {
            be.shoot(target);
            be.cooldown = 40;
        }
    }

    private void shoot(class_1309 target) {
        arrowCount--;
        method_5431();
        // The start point is 1.2 above the block centre, then moved one block toward the target: a
        // block at (0,64,0) with a target due east starts at (1.5,65.7,0.5).
        class_243 source = field_11867.method_46558().method_1031(0, 1.2, 0);
        class_243 dir = target.method_19538().method_1020(source).method_1029();
        source = source.method_1019(dir);

        class_1667 arrow = new class_1667(field_11863, source.field_1352, source.field_1351, source.field_1350, new class_1799(class_1802.field_8107), null);
        // The aim uses the target's feet x and z and eye height, and is then raised by 0.5.
        double dx = target.method_23317() - source.field_1352;
        double dy = target.method_23320() - source.field_1351;
        double dz = target.method_23321() - source.field_1350;
        // The arrow flies at speed 2.0 with a spread of 1.0.
        arrow.method_7485(dx, dy + 0.5, dz, 2.0f, 1.0f);
        arrow.method_7438(10.0);
        // Arrows cannot be picked up, so each shot spends ammo for good.
        arrow.field_7572 = class_1665.class_1666.field_7593;
        field_11863.method_8649(arrow);

        field_11863.method_8396(null, field_11867, class_3417.field_15187, class_3419.field_15245, 1.0f, 0.8f);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        nbt.method_10569("Arrows", arrowCount);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // A missing key reads as 0 arrows.
        arrowCount = nbt.method_10550("Arrows");
    }
}
