package com.example.feudalrights.handler;

import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.skills.StaminaManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1819;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Raising a shield writes blockStartTimes; damage taken goes through handleParry, which reads it.
 */
public class CombatHandler {

    // Хранилище времени начала блока (UUID -> Timestamp)
    public static final Map<UUID, Long> blockStartTimes = new HashMap<>();

    public static void register() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Client-side calls and hits not made with the hand field_5808 pass through untouched.
            if (world.field_9236 || hand != class_1268.field_5808) return class_1269.field_5811;

            if (player instanceof class_3222 serverPlayer) {

                // Если вдарили живое существо
                if (entity instanceof class_1309 target) {

                    // 1. Проверяем, сколько стоит удар
                    SkillManager skills = SkillManager.getServerState(serverPlayer.method_51469());
                    String pClass = skills.getPlayerClass(player.method_5667());

                    // Базовая цена удара
                    float cost = 10.0f;
                    // The default cost is 10. Rogue pays 5, combat 8, and any other class 10.
                    if (pClass.equals("rogue")) cost = 5.0f; // Убийца бьет дешевле
                    if (pClass.equals("combat")) cost = 8.0f; // Воины тоже экономнее

                    // ПОПЫТКА УДАРИТЬ: Списываем выносливость
                    if (!StaminaManager.consume(serverPlayer, cost)) {
                        // Если не хватило - удар не пройдет
                        serverPlayer.method_7353(class_2561.method_43470("§cВыдохся!"), true);
                        return class_1269.field_5814; // Отмена удара (FAIL)
                    }

                    // --- ЛОГИКА КРИТА ---
                    double dot = player.method_5720().method_1029().method_1026(target.method_5720().method_1029());
                    if (dot > 0.6) {
                        float multiplier = 1.5f;
                        if (pClass.equals("rogue")) multiplier = 3.0f;

                        world.method_8396(null, target.method_24515(),
                                class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.player.attack.crit")),
                                class_3419.field_15248, 1.0f, 1.5f);

                        // The bonus is 5 * multiplier, so 7.5 normally or 15 for rogue. It is
                        // added on top of the normal hit, since PASS is still returned; the
                        // target's invulnerability time is put back as it was before the bonus,
                        // so the bonus neither swallows that hit nor opens a window of its own.
                        int invulnerable = target.field_6008;
                        target.method_5643(world.method_48963().method_48802(player), 5.0f * multiplier);
                        target.field_6008 = invulnerable;
                        serverPlayer.method_7353(class_2561.method_43470("§4Удар в спину!"), true);
                    }

                    // --- ЛОГИКА ЩИТА В РУКАХ (если цель блокирует) ---
                    if (target.method_6039() &&
                            player.method_6047().method_7909() instanceof class_1743 && // Если атакуем топором
                            target instanceof class_1657 targetPlayer) {

                        targetPlayer.method_7284(); // Отключаем щит
                        targetPlayer.method_6092(new class_1293(class_1294.field_5911, 60, 1));

                        world.method_8396(null, target.method_24515(),
                                class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:item.shield.break")),
                                class_3419.field_15248, 1.0f, 1.0f);
                    }

                    // PASS lets the ordinary attack go ahead after the extra effects.
                    return class_1269.field_5811; // PASS
                }
            }
            return class_1269.field_5811;
        });
        UseItemCallback.EVENT.register((player, world, hand) -> { if (!world.field_9236 && player.method_5998(hand).method_7909() instanceof class_1819) blockStartTimes.put(player.method_5667(), System.currentTimeMillis()); return class_1271.method_22430(player.method_5998(hand)); });
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> !handleParry(entity, source, amount));
    }

    // --- ЛОГИКА ПАРИРОВАНИЯ ---

    public static boolean handleParry(class_1309 defender, class_1282 source, float amount) {
        if (defender instanceof class_3222 player) {

            // Блокирует ли игрок сейчас?
            if (!player.method_6039()) return false;

            // --- ПРОВЕРКА ТАЙМИНГА (PARRY) ---
            long blockTime = blockStartTimes.getOrDefault(player.method_5667(), 0L);
            long currentTime = System.currentTimeMillis();

            // Окно парирования: 250 мс (примерно 5 тиков)
            if (currentTime - blockTime <= 250) {
                // ИДЕАЛЬНЫЙ ТАЙМИНГ!

                // Звук парирования
                player.method_37908().method_8396(null, player.method_24515(),
                        class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:block.anvil.place")),
                        class_3419.field_15248, 1.0f, 2.0f); // Высокий тон

                // Эффект: Оглушаем врага (если атакующий - живое существо)
                if (source.method_5529() instanceof class_1309 attacker) {
                    // 40 ticks is 2 seconds.
                    attacker.method_6092(new class_1293(class_1294.field_5909, 40, 4));
                    attacker.method_6092(new class_1293(class_1294.field_5911, 40, 4));
                    // Отбрасываем атакующего
                    attacker.method_6005(1.0, player.method_23317() - attacker.method_23317(), player.method_23321() - attacker.method_23321());
                }

                // ЭКОНОМИКА: Возвращаем стамину за парирование (+20, не выше 100)
                StaminaManager.setStamina(player.method_5667(),
                        Math.min(StaminaManager.MAX, StaminaManager.getStamina(player.method_5667()) + 20f));

                return true; // Атака заблокирована
            } else {
                // --- ОБЫЧНЫЙ БЛОК ---

                // Щит жрет стамину (2 стамины за 1 HP)
                float staminaCost = amount * 2.0f;
                if (!StaminaManager.consume(player, staminaCost)) {
                    // Если стамины нет - щит разбивается!
                    player.method_7284(); // Отключение щита
                    player.method_37908().method_8396(null, player.method_24515(),
                            class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:item.shield.break")),
                            class_3419.field_15248, 1.0f, 1.0f);

                    player.method_7353(class_2561.method_43470("§cЩит выбит!"), true);
                    return false; // Урон проходит
                }

                return false; // Урон проходит
            }
        }
        return false;
    }
}
