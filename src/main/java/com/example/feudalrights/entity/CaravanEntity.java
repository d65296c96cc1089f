/*
 * Drives a mule that carries gold to a set block and pays it out doubled there. setMission arms
 * it; until then the tick does nothing. On the server it checks horizontal distance each tick,
 * arrives within three blocks, and otherwise, once a second while navigation is idle, paths a leg
 * of at most LEG blocks toward the goal. The mission survives reloads through the NBT write and
 * read pair.
 */
package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The trade post's caravan mule. It walks to its destination and there drops twice the gold ingots
 * it set out with, as the guide's trade page says; killed on the way, it drops nothing.
 */
public class CaravanEntity extends class_1314 implements GeoEntity {
    /**
     * The walk goes in legs of at most this many blocks, as a path search covers only a short way.
     */
    private static final double LEG = 16.0;
    /**
     * Three blocks, squared; compared with horizontal distance only, so a height difference never
     * stops arrival.
     */
    private static final double ARRIVAL_SQ = 9.0;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Null means no mission: the tick then skips all travel and the mule just stands.
     */
    private class_2338 destination = null;
    private int gold = 0;

    public CaravanEntity(class_1299<? extends CaravanEntity> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 createCaravanAttributes() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 30.0).method_26868(class_5134.field_23719, 0.2);
    }

    public void setMission(class_2338 destination, int gold) {
        this.destination = destination;
        this.gold = gold;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Arrival and drops happen only on the server, and only while a mission is set.
        if (method_37908().field_9236 || destination == null) return;
        // Offsets aim at the destination block's center and ignore Y.
        double dx = destination.method_10263() + 0.5 - method_23317();
        double dz = destination.method_10260() + 0.5 - method_23321();
        double distSq = dx * dx + dz * dz;
        if (distSq <= ARRIVAL_SQ) {
            arrive();
            return;
        }
        // A new leg starts only when the previous path has finished, so a leg in progress is never
        // replaced.
        if (field_6012 % 20 == 0 && method_5942().method_6357()) {
            double dist = Math.sqrt(distSq);
            // Example: 40 blocks away gives a 16-block step along the unit vector; at 10 blocks
            // the step is the full 10 and lands on the goal.
            double step = Math.min(LEG, dist);
            double x = method_23317() + dx / dist * step;
            double z = method_23321() + dz / dist * step;
            // Y comes from the heightmap at the leg's end column, so the target sits on the
            // surface rather than at the mule's height.
            int y = method_37908().method_8624(class_2902.class_2903.field_13203, (int) Math.floor(x), (int) Math.floor(z));
            method_5942().method_6337(x, y, z, 1.0);
        }
    }

    private void arrive() {
        // Example: 12 gold drops 24 ingots; with 0 gold nothing drops.
        if (gold > 0) method_5699(new class_1799(class_1802.field_8695, gold * 2), 0.5f);
        destination = null;
        gold = 0;
        // The mule is removed after paying, so arrival happens once.
        method_31472();
    }

    @Override
    public boolean method_5974(double distanceSquared) { return false; }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Gold is always saved, the destination only when set, so an unassigned caravan reloads
        // idle.
        nbt.method_10569("Gold", gold);
        if (destination != null) {
            nbt.method_10569("DestX", destination.method_10263());
            nbt.method_10569("DestY", destination.method_10264());
            nbt.method_10569("DestZ", destination.method_10260());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        gold = nbt.method_10550("Gold");
        // DestX alone marks a saved destination, since all three coordinates are written together.
        if (nbt.method_10545("DestX")) destination = new class_2338(nbt.method_10550("DestX"), nbt.method_10550("DestY"), nbt.method_10550("DestZ"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
