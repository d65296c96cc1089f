/*
 * Three beastmaster actions for one server player: spawn three tamed wolves next to the player,
 * mount the nearest living entity that is not a player, and strengthen the wolves the player owns
 * nearby. Each action searches for or builds entities around the player's position in the player's
 * world. None of them keeps state between calls.
 */
package com.example.feudalrights.handler;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1493;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BeastmasterHandler {

    // 1. Призыв Стаи
    public static void summonWolves(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // Спавним 3 волка
        for (int i = 0; i < 3; i++) {
            class_1493 wolf = class_1299.field_6055.method_5883(world); // EntityType.WOLF
            // method_5883 may return null, and that wolf is then skipped, so fewer than three can
            // appear.
            if (wolf != null) {
                // Спавним чуть в стороне
                wolf.method_5808(player.method_23317() + (Math.random() - 0.5) * 2, player.method_23318(), player.method_23321() + (Math.random() - 0.5) * 2, 0, 0);
                wolf.method_6170(player); // Приручаем
                wolf.method_6173(true, true);

                wolf.method_6092(new class_1293(class_1294.field_5924, 20 * 10, 1));
                // The owner and the effect are set before method_8649, so the wolf enters the
                // world already set up.
                world.method_8649(wolf);
            }
        }
    }

    // 2. Оседлать Зверя
    public static void rideClosestMob(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // Taking the minimum of method_5858 selects the closest candidate in a box grown by 5.
        // Excluding every class_3222 also leaves out other players.
        class_1297 target = world.method_8390(class_1309.class, player.method_5829().method_1014(5.0), // Радиус 5 блоков
                        e -> e != player && !(e instanceof class_3222))
                .stream()
                .min(Comparator.comparingDouble(e -> e.method_5858(player)))
                .orElse(null);

        if (target != null) {
            player.method_5873(target, true); // Сажаем игрока на моба
            if (target instanceof class_1308 mob) {
                mob.method_5980(null); // Сброс цели
            }
            player.method_7353(class_2561.method_43470("§aВы оседлали " + target.method_5477().getString() + "!"), true);
        } else {
            player.method_7353(class_2561.method_43470("§cРядом никого нет."), true);
        }
    }

    // 3. Бафф питомцев
    public static void buffPets(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // Only wolves that pass method_6181 and whose method_35057 is this player are buffed. The
        // search box grows by 30 on each side.
        List<class_1493> pets = world.method_8390(class_1493.class, player.method_5829().method_1014(30.0),
                w -> w.method_6181() && w.method_35057() == player);

        for (class_1493 pet : pets) {
            pet.method_6092(new class_1293(class_1294.field_5910, 20 * 30, 3));
            pet.method_6092(new class_1293(class_1294.field_5904, 20 * 30, 2));
            pet.method_6092(new class_1293(class_1294.field_5907, 20 * 30, 1));

            // Визуальный эффект
            world.method_14199(class_2398.field_11231,
                    pet.method_23317(), pet.method_23318(), pet.method_23321(), 5, 0, 0, 0, 0);
        }
        // Sent whether or not any pet was found.
        player.method_7353(class_2561.method_43470("§4Ваши звери в ярости!"), true);
    }
}
