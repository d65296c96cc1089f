/*
 * Gives each player an active ability that depends on their race, with a one-minute cooldown per
 * player. triggerAbility checks that player's timestamp in cooldowns first and then looks up the
 * race through SkillManager for the player's world. It applies that race's effects or item
 * changes, and records the current time only when a race branch actually fired. getCooldown reads
 * from the same timestamp map.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.SkillManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public class AbilityHandler {

    // Время последнего использования (UUID -> время в мс)
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    private static final int COOLDOWN_MS = 60000; // 1 минута

    public static void triggerAbility(class_3222 player) {
        long time = System.currentTimeMillis();
        // With the default 0, time - lastUse is the whole epoch millisecond count, far beyond
        // 60000, so a player's first use is never blocked.
        long lastUse = cooldowns.getOrDefault(player.method_5667(), 0L);

        // 1. Проверка Кулдауна
        if (time - lastUse < COOLDOWN_MS) {
            // Integer division truncates. With 15500 ms elapsed, (60000 - 15500) / 1000 = 44, so
            // the message shows 44 while 44.5 s remain.
            long secondsLeft = (COOLDOWN_MS - (time - lastUse)) / 1000;
            player.method_7353(class_2561.method_43470("§cРасовая сила восстанавливается: " + secondsLeft + "с"), true);
            return;
        }

        // 2. Получение расы
        SkillManager skills = SkillManager.getServerState((class_3218) player.method_37908());
        Race race = skills.getRace(player.method_5667());

        // Stays false in the default branch, so a race without an ability starts no cooldown and
        // can try again at once.
        boolean abilityUsed = false;

        switch (race) {
            case HUMAN -> {
                player.method_6092(new class_1293(class_1294.field_18980, 20 * 60, 0)); // на 1 мин
                player.method_6092(new class_1293(class_1294.field_5926, 20 * 60, 1)); // на 1 мин

                player.method_7353(class_2561.method_43470("§e[Человек] Харизма!"), true);
                abilityUsed = true;
            }
            case ELF -> {
                player.method_6092(new class_1293(class_1294.field_5902, 10, 10));
                player.method_6092(new class_1293(class_1294.field_5906, 20 * 10, 0));
                player.method_7353(class_2561.method_43470("§a[Эльф] Порыв ветра!"), true);
                abilityUsed = true;
            }
            case DWARF -> {
                player.method_6092(new class_1293(class_1294.field_5907, 20 * 10, 1));
                player.method_6092(new class_1293(class_1294.field_5909, 20 * 10, 0));
                player.method_7353(class_2561.method_43470("§7[Дворф] Несокрушимость!"), true);
                abilityUsed = true;
            }
            case GOBLIN -> {
                player.method_6092(new class_1293(class_1294.field_5904, 20 * 5, 2)); // на 5 сек
                player.method_6092(new class_1293(class_1294.field_5917, 20 * 5, 1));
                player.method_7353(class_2561.method_43470("§2[Гоблин] Беги, Форест!"), true);
                abilityUsed = true;
            }
            case UNATHI -> {
                player.method_6092(new class_1293(class_1294.field_5924, 20 * 5, 1));
                player.method_7353(class_2561.method_43470("§2[Унатх] Кровь дракона!"), true);
                abilityUsed = true;
            }
            case DIONA -> {
                player.method_7344().method_7585(20, 20.0F); // Восполнение голода
                player.method_6092(new class_1293(class_1294.field_5898, 20 * 30, 1));
                player.method_7353(class_2561.method_43470("§a[Диона] Сила земли!"), true);
                abilityUsed = true;
            }
            case FORGED -> {
                // Ремонт повреждаемых предметов
                for (class_1799 stack : player.method_5661()) {
                    if (stack.method_7986()) {
                        // Lowers the value read by method_7919 by 50 and clamps it at 0, so 120
                        // becomes 70 and 30 becomes 0. Only stacks passing method_7986 are
                        // touched.
                        stack.method_7974(Math.max(0, stack.method_7919() - 50));
                    }
                }
                player.method_5783(class_3417.field_14559, 1.0F, 1.0F);
                player.method_7353(class_2561.method_43470("§8[Кованый] Протокол ремонта!"), true);
                abilityUsed = true;
            }
            case LUNARI -> {
                player.method_6092(new class_1293(class_1294.field_5905, 20 * 15, 0, false, false));
                player.method_6092(new class_1293(class_1294.field_5925, 20 * 15, 0, false, false));
                player.method_7353(class_2561.method_43470("§5[Лунари] Слияние с тенью..."), true);
                abilityUsed = true;
            }
            default -> {
                player.method_7353(class_2561.method_43470("У вашей расы нет активной способности."), true);
            }
        }

        if (abilityUsed) {
            // Stores the time read at entry, so the cooldown counts from the moment of the check.
            cooldowns.put(player.method_5667(), time);
        }
    }

    // Время последнего использования способности (0, если не использовалась)
    public static long getCooldown(UUID playerId) {
        // Returns the raw last-use timestamp, not the remaining time. Callers must subtract it
        // from the current millis and compare the result with the 60000 ms window themselves.
        return cooldowns.getOrDefault(playerId, 0L);
    }
}
