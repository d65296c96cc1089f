package com.example.feudalrights.handler;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;

import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1493;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1665;
import net.minecraft.class_1674;
import net.minecraft.class_1686;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5354;
import net.minecraft.class_7923;

/**
 * Skill XP for the actions no other code rewards (the lockpick gives rogue XP; the anvil and the
 * mint give blacksmith XP), the passive perks, and the skill sync of every player whose skill data
 * changed.
 */
public class SkillHandler {
    private static final Set<String> STONES = Set.of("stone", "deepslate", "granite", "diorite", "andesite", "tuff", "calcite", "netherrack");
    private static final class_2960 STRENGTH = class_2960.method_60655("feudalrights", "warrior_strength");

    public static void register() {
        // Mining: ores 10, natural stone 1. Farming: a grown crop 5.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (world.field_9236 || !(player instanceof class_3222 sp)) return;
            if (state.method_26204() instanceof class_2302 crop) {
                if (crop.method_9825(state)) award(sp, "farming", 5);
                return;
            }
            int xp = miningXp(state);
            if (xp > 0) award(sp, "mining", xp);
            // Hot pick: half the ores mined that smelt to an ingot drop the ingot instead of their own drops.
            String id = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
            if (!id.endsWith("_ore") || !has(sp, ModPerks.MINER_AUTO_SMELT) || !world.field_9229.method_43056()) return;
            class_1792 ingot = class_7923.field_41178.method_10223(class_2960.method_60654(id.replace("deepslate_", "").replace("_ore", "_ingot")));
            if (ingot == class_1802.field_8162) return;
            world.method_8390(class_1542.class, new class_238(pos), e -> true).forEach(class_1297::method_31472);
            class_2248.method_9577(world, pos, new class_1799(ingot));
        });

        // Kills, 10 for a monster and 3 for anything else: melee is combat, arrows ranger,
        // fireballs magic, thrown potions alchemist, and a tamed wolf's kill its owner's beastmaster.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            int xp = entity instanceof class_1569 ? 10 : 3;
            class_1297 attacker = source.method_5529(), direct = source.method_5526();
            if (attacker instanceof class_1493 wolf && wolf.method_35057() instanceof class_3222 owner) {
                award(owner, "beastmaster", xp);
                return;
            }
            if (!(attacker instanceof class_3222 player) || entity == player) return;
            String skill = direct == player ? "combat" : direct instanceof class_1665 ? "ranger"
                    : direct instanceof class_1674 ? "magic" : direct instanceof class_1686 ? "alchemist" : null;
            if (skill != null) award(player, skill, xp);
        });

        // Alchemist: throwing a splash potion, 2.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            if (!world.field_9236 && player instanceof class_3222 sp && stack.method_31574(class_1802.field_8436)) award(sp, "alchemist", 2);
            return class_1271.method_22430(stack);
        });

        // Once a second, players whose class, race, XP, perks or honour changed get the skill sync.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                if (SkillManager.getServerState(player.method_51469()).takeChanged(player.method_5667())) ModNetworking.sendSyncPacket(player);
            }
        });

        // Passive perks: every tick the rogue climbs a wall he walks into and neutral mobs let the
        // beast friend be; the rest once a second.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (has(player, ModPerks.ROGUE_AGILITY) && player.field_5976) RaceHandler.climb(player);
                if (has(player, ModPerks.BEAST_FRIEND)) {
                    player.method_51469().method_8390(class_1308.class, player.method_5829().method_1014(16), mob -> mob instanceof class_5354 && mob.method_5968() == player)
                            .forEach(mob -> mob.method_5980(null));
                }
                if (server.method_3780() % 20 == 0) everySecond(player, server.method_3780());
            }
        });
    }

    /**
     * Haste one level higher each five mining levels, half a point of melee damage a combat level,
     * Speed, a point of XP a second, and crops within 3 blocks a stage older every five seconds.
     */
    private static void everySecond(class_3222 player, long tick) {
        SkillManager sm = SkillManager.getServerState(player.method_51469());
        if (has(player, ModPerks.MINER_HASTE)) RaceHandler.effect(player, class_1294.field_5917, sm.getLevel(player.method_5667(), "mining") / 5);
        class_1324 damage = player.method_5996(class_5134.field_23721);
        damage.method_6200(STRENGTH);
        if (has(player, ModPerks.WARRIOR_STRENGTH)) damage.method_26835(new class_1322(STRENGTH, sm.getLevel(player.method_5667(), "combat") * 0.5, class_1322.class_1323.field_6328));
        if (has(player, ModPerks.ROGUE_AGILITY)) RaceHandler.effect(player, class_1294.field_5904, 0);
        if (has(player, ModPerks.MAGIC_MANA)) player.method_7255(1);
        if (!has(player, ModPerks.FARMER_GREEN_THUMB) || tick % 100 != 0) return;
        class_3218 world = player.method_51469();
        class_2338 at = player.method_24515();
        for (class_2338 pos : class_2338.method_10097(at.method_10069(-3, -1, -3), at.method_10069(3, 1, 3))) {
            class_2680 state = world.method_8320(pos);
            if (state.method_26204() instanceof class_2302 crop && !crop.method_9825(state)) world.method_8501(pos, crop.method_9828(crop.method_9829(state) + 1));
        }
    }

    private static boolean has(class_3222 player, ModPerks perk) {
        return SkillManager.getServerState(player.method_51469()).hasPerk(player.method_5667(), perk);
    }

    /** Mining XP for a block: ores 10, natural stone 1, anything else 0. The vein miner breaks what gives some. */
    public static int miningXp(class_2680 state) {
        String id = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
        if (id.endsWith("_ore") || id.equals("ancient_debris")) return 10;
        return STONES.contains(id) ? 1 : 0;
    }

    /** Adds XP and tells the player when the skill's level rises. */
    public static void award(class_3222 player, String skill, int amount) {
        SkillManager sm = SkillManager.getServerState(player.method_51469());
        int before = sm.getLevel(player.method_5667(), skill);
        sm.addXP(player.method_5667(), skill, amount);
        int after = sm.getLevel(player.method_5667(), skill);
        if (after > before) player.method_7353(class_2561.method_43470("§6Навык " + skill + " достиг уровня " + after + "!"), false);
    }
}
