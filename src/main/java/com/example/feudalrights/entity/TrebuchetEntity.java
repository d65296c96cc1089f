package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1541;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_5132;

/**
 * Trebuchet. Used with TNT in hand, it hurls one lit TNT over walls the way the player looks.
 */
public class TrebuchetEntity extends SiegeEngineEntity {
    public TrebuchetEntity(class_1299<? extends TrebuchetEntity> type, class_1937 world) { super(type, world, 100); }

    public static class_5132.class_5133 createTrebuchetAttributes() { return engineAttributes(80.0); }

    @Override
    protected boolean operate(class_1657 player, class_1799 held) {
        if (held.method_7909() != class_1802.field_8626) {
            player.method_7353(class_2561.method_43470("§7Зарядите требушет: возьмите TNT в руку."), true);
            return false;
        }
        if (!player.method_7337()) held.method_7934(1);
        // Thrown from the arm's top in a high arc: about 45 blocks on flat ground, where the
        // 80-tick fuse runs out after landing.
        class_243 look = player.method_5720();
        class_1541 tnt = new class_1541(method_37908(), method_23317(), method_23318() + 3.0, method_23321(), player);
        tnt.method_6967(80);
        tnt.method_18799(new class_243(look.field_1352 * 1.5, 0.9, look.field_1350 * 1.5));
        method_37908().method_8649(tnt);
        player.method_7353(class_2561.method_43470("§6Требушет метнул TNT!"), true);
        return true;
    }
}
