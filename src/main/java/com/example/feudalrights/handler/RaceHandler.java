/*
 * Applies race passives from SkillManager's stored race: a server tick loop calls everyTick each
 * tick and everySecond every 20 ticks, a damage hook cancels fall damage for elves, and an item
 * hook lets the Forged heal with iron ingots. Effects are short and reapplied each second, so
 * passives stop soon after a condition no longer holds.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_8111;

/**
 * Race passives as the Codex's race pages describe them. Effects are refreshed every second for 40
 * ticks without particles or icon, so they end shortly after their condition (or the race) does.
 */
public class RaceHandler {

    public static Race raceOf(class_3222 player) {
        return SkillManager.getServerState(player.method_51469()).getRace(player.method_5667());
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // One server-wide counter, so every player gets the per-second pass on the same tick.
            long tick = server.method_3780();
            for (class_3222 player : server.method_3760().method_14571()) {
                Race race = raceOf(player);
                // Players without a race and spectators get nothing.
                if (race == Race.NONE || player.method_7325()) continue;
                everyTick(player, race);
                // DIONA's tick % 100 test is inside this branch, so photosynthesis hits every
                // fifth second.
                if (tick % 20 == 0) everySecond(player, race, tick);
            }
        });

        // Elves take no fall damage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) ->
                !(entity instanceof class_3222 player && source.method_49708(class_8111.field_42345) && raceOf(player) == Race.ELF));

        // The Forged mend with iron ingots: right click heals 4 and uses one ingot.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            // Any failed condition passes the stack back untouched, so at full health no ingot is
            // used.
            if (world.field_9236 || !(player instanceof class_3222 sp) || !stack.method_31574(class_1802.field_8620)
                    || raceOf(sp) != Race.FORGED || player.method_6032() >= player.method_6063()) return class_1271.method_22430(stack);
            player.method_6025(4.0f);
            // Creative players keep the ingot.
            if (!player.method_7337()) stack.method_7934(1);
            world.method_8396(null, player.method_24515(), class_3417.field_14559, class_3419.field_15248, 1.0f, 1.2f);
            return class_1271.method_22427(stack);
        });
    }

    private static void everyTick(class_3222 player, Race race) {
        class_243 v = player.method_18798();
        // Goblins climb only while pressed against a wall.
        if (race == Race.GOBLIN && player.field_5976) {
            climb(player);
        } else if (race == Race.FORGED) {
            player.method_6016(class_1294.field_5899); // immune to poison
            // Sinking faster than 0.3 per tick is left alone: 0.1 becomes -0.05, -0.2 becomes
            // -0.25, -0.4 stays.
            if (player.method_5799() && v.field_1351 > -0.3) {
                // Too heavy to swim: pulled down in water.
                player.method_18800(v.field_1352, Math.min(v.field_1351, 0.0) - 0.05, v.field_1350);
                player.field_6037 = true;
            }
        }
    }

    private static void everySecond(class_3222 player, Race race, long tick) {
        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();
        boolean underSky = world.method_8311(pos);
        boolean sunlit = underSky && world.method_8530();
        switch (race) {
            case HUMAN -> effect(player, class_1294.field_5926, 0); // luck
            case ELF -> effect(player, class_1294.field_5904, 0);
            case DWARF -> {
                // 220 ticks outlasts the 20-tick refresh by far, so the effect never nears expiry
                // between refreshes.
                player.method_6092(new class_1293(class_1294.field_5925, 220, 0, false, false)); // long, so night vision does not flicker
                if (!underSky) effect(player, class_1294.field_5917, 0); // haste underground
                // Dwarves are slowed only in direct daylight under open sky.
                if (sunlit) effect(player, class_1294.field_5909, 0);
            }
            case GOBLIN -> effect(player, class_1294.field_5904, 1);
            case DIONA -> {
                // Adds 1 food and 0.5 saturation every 100 ticks while sunlit.
                if (sunlit && tick % 100 == 0) player.method_7344().method_7585(1, 0.5f); // photosynthesis
                // One point of damage each second spent in water.
                if (player.method_5799()) player.method_5643(world.method_48963().method_48830(), 1.0f);
            }
            case UNATHI -> {
                effect(player, class_1294.field_5923, 0); // water breathing
                if (player.method_5799()) effect(player, class_1294.field_5900, 0); // swims faster
                // Snow is checked at the feet and in the block below, so standing on or in it both
                // count.
                if (isSnow(world.method_8320(pos).method_26204()) || isSnow(world.method_8320(pos.method_10074()).method_26204())) effect(player, class_1294.field_5909, 1);
            }
            // Adding 20 each second keeps the food bar full.
            case FORGED -> player.method_7344().method_7585(20, 0.0f); // needs no food
            case LUNARI -> effect(player, world.method_8530() ? class_1294.field_5911 : class_1294.field_5910, 0);
            default -> {}
        }
    }

    /** Climbs a wall it walks into. */
    static void climb(class_3222 player) {
        class_243 v = player.method_18798();
        player.method_18800(v.field_1352, 0.2, v.field_1350);
        // Fall distance is cleared so climbing never adds up to fall damage.
        player.field_6017 = 0;
        player.field_6037 = true;
    }

    private static boolean isSnow(class_2248 block) {
        return block == class_2246.field_10477 || block == class_2246.field_10491;
    }

    static void effect(class_3222 player, class_6880<class_1291> type, int amplifier) {
        // 40 ticks is two refresh periods, so one missed refresh still leaves the effect active.
        player.method_6092(new class_1293(type, 40, amplifier, false, false));
    }
}
