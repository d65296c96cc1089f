/*
 * Bandit mob with 24 health, 0.3 movement speed, 4 attack damage and a 24 block follow range. Its
 * behaviour comes from FighterAi, run each server tick, with isPrey as the target test.
 */
package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A bandit. It attacks players (not in creative or spectator) and caravans within 16 blocks. Guards
 * and the ballista hunt it.
 */
public class BanditEntity extends class_1314 {
    public BanditEntity(class_1299<? extends BanditEntity> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 createBanditAttributes() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 24.0).method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 4.0).method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The field_9236 check limits the AI to the server copy of the entity; on the client only
        // the base tick runs.
        if (!method_37908().field_9236) FighterAi.tick(this, 16.0, BanditEntity::isPrey);
    }

    /**
     * Caravans count as prey; whether a player counts is left to FighterAi.isAttackablePlayer.
     */
    private static boolean isPrey(class_1309 e) {
        return e instanceof CaravanEntity || FighterAi.isAttackablePlayer(e);
    }
}
