/*
 * A cannon siege engine built on SiegeEngineEntity; it passes 60 both to the base constructor and
 * to engineAttributes. operate handles a player's use: with gunpowder it fires, and with anything
 * else it shows a hint and returns false without firing.
 */
package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_5132;

/**
 * Cannon. Used with gunpowder in hand, it fires one cannonball the way the player looks.
 */
public class CannonEntity extends SiegeEngineEntity {
    public CannonEntity(class_1299<? extends CannonEntity> type, class_1937 world) { super(type, world, 60); }

    public static class_5132.class_5133 createCannonAttributes() { return engineAttributes(60.0); }

    @Override
    protected boolean operate(class_1657 player, class_1799 held) {
        if (held.method_7909() != class_1802.field_8054) {
            player.method_7353(class_2561.method_43470("§7Зарядите пушку: возьмите порох в руку."), true);
            return false;
        }
        // Creative players fire without spending gunpowder.
        if (!player.method_7337()) held.method_7934(1);
        class_243 look = player.method_5720();
        CannonballEntity ball = new CannonballEntity(method_37908(), player);
        // The ball starts 1.2 blocks above the cannon's own position, not at the player. It flies
        // along the player's look vector at speed 2.5 with a divergence of 1.0.
        ball.method_5814(method_23317(), method_23318() + 1.2, method_23321());
        ball.method_7485(look.field_1352, look.field_1351, look.field_1350, 2.5f, 1.0f);
        method_37908().method_8649(ball);
        player.method_7353(class_2561.method_43470("§6Пушка выстрелила!"), true);
        return true;
    }
}
