package com.example.feudalrights.entity;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;

/**
 * Target choice and melee shared by the mod's fighters (guards, bandits, Jack), called from their
 * server tick.
 */
final class FighterAi {
    /**
     * 2.5 blocks, squared.
     */
    private static final double REACH_SQ = 6.25;

    private FighterAi() {}

    /** A player in survival or adventure: creative and spectator players are never attacked. */
    static boolean isAttackablePlayer(class_1309 e) {
        return e instanceof class_1657 p && !p.method_7337() && !p.method_7325();
    }

    static void tick(class_1314 mob, double range, Predicate<class_1309> isEnemy) {
        class_1309 target = mob.method_5968();
        // A target is dropped once it dies, stops being an enemy or gets twice the range away.
        if (target != null && (!target.method_5805() || !isEnemy.test(target) || mob.method_5858(target) > range * range * 4)) {
            target = null;
            mob.method_5980(null);
        }
        // Without a target the mob looks once a second for the nearest living enemy in range.
        if (target == null && mob.field_6012 % 20 == 0) {
            target = mob.method_37908().method_8390(class_1309.class, mob.method_5829().method_1014(range), e -> e != mob && e.method_5805() && isEnemy.test(e))
                    .stream().min(Comparator.comparingDouble(e -> mob.method_5858(e))).orElse(null);
            mob.method_5980(target);
        }
        if (target == null) return;
        if (mob.method_5858(target) <= REACH_SQ) {
            mob.method_5942().method_6340();
            // One blow a second while in reach.
            if (mob.field_6012 % 20 == 0) mob.method_6121(target);
        } else if (mob.field_6012 % 10 == 0) {
            mob.method_5942().method_6335(target, 1.0);
        }
    }
}
