/*
 * Implements three alchemist actions, each run for one server player, with the player's world cast
 * to class_3218. throwAcid builds a potion item stack and launches it from the player as a
 * projectile. transmuteBlock swaps the block the player looks at, following a fixed table.
 * midasTouch puts four effects on living entities near the player. The only shared state is one
 * Random, which only transmuteBlock draws from.
 */
package com.example.feudalrights.handler;

import java.util.Random;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_9334;

public class AlchemistHandler {

    private static final Random RANDOM = new Random();

    // 1. Серная Кислота: Кастует бомбу в сторону взгляда
    public static void throwAcid(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // Создаем кастомную Splash Potion
        class_1799 potionStack = new class_1799(class_1802.field_8436);
        // The stack is fully set up before method_16940 receives it, and the entity is set up
        // before method_8649 spawns it.
        potionStack.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8972));

        // Создаем снаряд
        class_1686 potion = new class_1686(world, player);
        potion.method_16940(potionStack);
        // The aim is taken from the player's own two angles, so the throw follows where the player
        // faces. The constants -20.0, 0.7 and 1.0 are the only fixed tuning here.
        potion.method_24919(player, player.method_36455(), player.method_36454(), -20.0F, 0.7F, 1.0F);

        world.method_8649(potion);
        world.method_8396(null, player.method_24515(), class_3417.field_14910, class_3419.field_15248, 1.0F, 1.0F);

        player.method_7353(class_2561.method_43470("§2Берегись кислоты!"), true);
    }

    // 2. Трансмутация: Превращаем блок, на который смотрит игрок
    public static void transmuteBlock(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();
        class_239 hit = player.method_5745(5.0, 0.0F, false); // Ray trace на 5 блоков

        // A result that is not a class_3965 ends the method with no message, unlike the
        // unlisted-block case below.
        if (hit instanceof class_3965 bHit) {
            class_2338 pos = bHit.method_17777();
            class_2680 state = world.method_8320(pos);
            class_2248 block = state.method_26204();
            class_2248 result = null;

            // Таблица превращений
            if (block == class_2246.field_10340 || block == class_2246.field_10445) {
                // A single draw picks the outcome: r = 0.05 gives field_10212, r = 0.3 gives
                // field_10418 and r = 0.7 gives field_10255.
                float r = RANDOM.nextFloat();
                if (r < 0.1) result = class_2246.field_10212; // 10%
                else if (r < 0.5) result = class_2246.field_10418; // 40%
                else result = class_2246.field_10255; // 50%
            }
            else if (block == class_2246.field_10212 || block == class_2246.field_33508) {
                // field_10212 can come out of the first row and is an input here, and this row's
                // result field_10571 is an input of the next row, so repeated casts can move a
                // block along the chain.
                result = class_2246.field_10571;
            }
            else if (block == class_2246.field_10571 || block == class_2246.field_33510) {
                // nextFloat returns a value in [0, 1), so values below 0.05 pick field_10442 and
                // all others pick field_10540.
                if (RANDOM.nextFloat() < 0.05) result = class_2246.field_10442; // 5%
                else result = class_2246.field_10540;
            }
            else if (block == class_2246.field_10102) {
                result = class_2246.field_10033;
            }

            // result stays null for any block outside the four rows, which sends the refusal
            // message and leaves the block unchanged.
            if (result != null) {
                // Частицы вокруг блока
                world.method_14199(
                        class_2398.field_11207,
                        pos.method_10263() + 0.5,
                        pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5,
                        10, 0.3, 0.3, 0.3, 0.05
                );

                // Both particle bursts are centred in the block by adding 0.5 to each integer
                // coordinate of pos.
                world.method_14199(
                        class_2398.field_29643,
                        pos.method_10263() + 0.5,
                        pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5,
                        5, 0.3, 0.3, 0.3, 0.05
                );
                world.method_8501(pos, result.method_9564());
                world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.0F, 1.0F);
                player.method_7353(class_2561.method_43470("§eТрансмутация успешна!"), true);
            } else {
                player.method_7353(class_2561.method_43470("§7Этот материал нельзя изменить."), true);
            }
        }
    }

    // 3. Прикосновение Мидаса: Золотая чума
    public static void midasTouch(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();

        // Ищем существ в радиусе 10 блоков
        world.method_8390(class_1309.class, player.method_5829().method_1014(10.0), e -> e != player)
                .forEach(target -> {
                    // Targets come from the player's bounding box grown by 10 on every side, so
                    // the search area is a box, not a sphere. Only the caster is excluded, so
                    // other players are hit too. Each target gets four effects for 200, three at
                    // strength 10 and the last at 2.
                    target.method_6092(new class_1293(class_1294.field_5909, 200, 10));
                    target.method_6092(new class_1293(class_1294.field_5911, 200, 10));
                    target.method_6092(new class_1293(class_1294.field_5901, 200, 10));
                    target.method_6092(new class_1293(class_1294.field_5907, 200, 2));

                    // Визуал
                    world.method_14199(class_2398.field_29642,
                            target.method_23317(), target.method_23318() + 1, target.method_23321(),
                            20, 0.5, 0.5, 0.5, 0.0);

                    world.method_8396(null, target.method_24515(), class_3417.field_14785, class_3419.field_15248, 1.0F, 0.5F);
                });

        // Sent even when the box held no entity, because it does not depend on the loop.
        player.method_7353(class_2561.method_43470("§6§lВсе вокруг обратилось в золото!"), true);
    }
}
