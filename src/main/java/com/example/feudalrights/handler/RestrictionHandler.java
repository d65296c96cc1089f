/*
 * Gates gameplay by the era of the player's estate and by skills, through five server listeners
 * registered together. The block-break, item-use and portal listeners look up the estate in
 * EstateManager and compare Era ordinals. A player with no estate counts as STONE_AGE. Villager
 * interaction is refused outright. Once per second a tick listener applies heavy-armor penalties
 * using SkillManager data. The ordinal checks rely on Era constants being declared in progression
 * order.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Era;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1646;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class RestrictionHandler {

    public static void register() {
        // 1. Server Tick: Check for heavy armor and dynamic status effects
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return; // Check every second

            for (class_3222 player : server.method_3760().method_14571()) {
                // Creative and spectator players are exempt from the armor penalties.
                if (player.method_7337() || player.method_7325()) continue;
                
                checkLoadout(player);
            }
        });

        // 2. Block Breaking
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, be) -> {
            // Returning true lets the break proceed, so client calls and creative players are
            // never restricted.
            if (world.field_9236 || player.method_7337()) return true;
            
            EstateManager em = EstateManager.getServerState((class_3218) world);
            Estate estate = em.getEstateForPlayer(player.method_5667());
            // A player without an estate is treated as STONE_AGE and is blocked wherever the
            // required era is later than that.
            Era era = estate != null ? estate.getEra() : Era.STONE_AGE;

            // Iron
            if ((state.method_26204() == class_2246.field_10212 || state.method_26204() == class_2246.field_29027 || state.method_26204() == class_2246.field_33508) && era.ordinal() < Era.IRON_AGE.ordinal()) {
                player.method_7353(class_2561.method_43470("§cВаша цивилизация еще не знает обработки Железа!"), true);
                // Returning false cancels the break. The message goes to the action bar rather
                // than chat.
                return false;
            }
            // Gold
            if ((state.method_26204() == class_2246.field_10571 || state.method_26204() == class_2246.field_29026) && era.ordinal() < Era.MERCANTILISM.ordinal()) {
                player.method_7353(class_2561.method_43470("§cНужна Эпоха Торговли для добычи Золота!"), true);
                return false;
            }
            // Diamond
            if ((state.method_26204() == class_2246.field_10442 || state.method_26204() == class_2246.field_29029) && era.ordinal() < Era.STEEL_AGE.ordinal()) {
                player.method_7353(class_2561.method_43470("§cНужен Стальной Век для добычи Алмазов!"), true);
                return false;
            }
            // Industrial era block
            if (state.method_26204() == class_2246.field_22109 && era.ordinal() < Era.INDUSTRIAL_AGE.ordinal()) {
                player.method_7353(class_2561.method_43470("§cНужна Индустриализация!"), true);
                return false;
            }

            return true;
        });

        // 3. Item Usage
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.field_9236 || player.method_7337()) return class_1271.method_22430(class_1799.field_8037);
            
            class_1799 stack = player.method_5998(hand);
            EstateManager em = EstateManager.getServerState((class_3218) world);
            Estate estate = em.getEstateForPlayer(player.method_5667());
            Era era = estate != null ? estate.getEra() : Era.STONE_AGE;

            // The item's registry name is matched by substring. Any item whose id contains iron_,
            // such as iron_sword or iron_pickaxe, is gated, not just a fixed list.
            String itemName = stack.method_7909().toString();
            // Iron items
            if (itemName.contains("iron_") && era.ordinal() < Era.IRON_AGE.ordinal()) {
                player.method_7353(class_2561.method_43470("§cВы не умеете пользоваться Железом!"), true);
                // A fail result hands back the unchanged stack and stops the use.
                return class_1271.method_22431(stack);
            }
            // Engineering items
            if ((stack.method_7909() == class_1802.field_8725 || stack.method_7909() == class_1802.field_8249 || stack.method_7909() == class_1802.field_8619 || stack.method_7909() == class_1802.field_8857) && era.ordinal() < Era.ENGINEERING.ordinal()) {
                player.method_7353(class_2561.method_43470("§cИнженерия еще не открыта!"), true);
                return class_1271.method_22431(stack);
            }
            // End Stuff
            if (stack.method_7909() == class_1802.field_8449 && era.ordinal() < Era.END_AGE.ordinal()) {
                player.method_7353(class_2561.method_43470("§5Край закрыт до Конца Времен!"), true);
                return class_1271.method_22431(stack);
            }

            return class_1271.method_22430(stack);
        });

        // 4. Block Interaction (Portals)
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            if (world.field_9236) return class_1269.field_5811;
            // Only this exact pairing of held item and target block is checked; every other use
            // passes.
            if (player.method_5998(hand).method_7909() == class_1802.field_8884 && world.method_8320(hit.method_17777()).method_26204() == class_2246.field_10540) {
                EstateManager em = EstateManager.getServerState((class_3218) world);
                Estate estate = em.getEstateForPlayer(player.method_5667());
                Era era = estate != null ? estate.getEra() : Era.STONE_AGE;
                // Before INFERNAL_AGE the use is cancelled with a fail result, so nothing happens
                // to the block.
                if (era.ordinal() < Era.INFERNAL_AGE.ordinal()) {
                    player.method_7353(class_2561.method_43470("§4Врата в Ад запечатаны до Эпохи Огня!"), true);
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });

        // 5. Villager Trading restriction
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.field_9236) return class_1269.field_5811;
            // Every villager interaction is cancelled whatever the era, which also prevents
            // opening the trade screen.
            if (entity instanceof class_1646) {
                player.method_7353(class_2561.method_43470("§cЖитель отказывается торговать. (Валюта Королевства не признает их бартер)"), true);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
    }

    /**
     * Armor counts as heavy when any worn piece uses one of two materials and the player has
     * neither the forge perk nor combat level 5. For example, combat level 4 without the perk is
     * heavy, while level 5 is not.
     */
    private static void checkLoadout(class_3222 player) {
        SkillManager skills = SkillManager.getServerState((class_3218) player.method_37908());
        
        boolean isHeavy = false;
        for (class_1799 stack : player.method_5661()) {
            if (stack.method_7909() instanceof class_1738 armor) {
                if ((armor.method_7686() == class_1740.field_21977 || armor.method_7686() == class_1740.field_7889)) {
                    // Check if they have the right skill/perk
                    if (!skills.hasPerk(player.method_5667(), ModPerks.BLACKSMITH_FORGE) && skills.getLevel(player.method_5667(), "combat") < 5) {
                        isHeavy = true;
                    }
                }
            }
        }

        if (isHeavy) {
            // Heavy armor penalties
            player.method_6092(new class_1293(class_1294.field_5909, 40, 1, false, false));
            player.method_6092(new class_1293(class_1294.field_5903, 40, 0, false, false));
        }

        // Magic Check
        int magicLvl = skills.getLevel(player.method_5667(), "magic");
        // isHeavy already excludes players who have the perk or enough combat skill, so this drain
        // only reaches magic users who lack both.
        if (magicLvl > 0 && isHeavy) {
            // Heavy armor occasionally drains a level from players with magic skill
            if (player.field_7520 > 0 && player.method_59922().method_43048(10) == 0) {
                player.method_7316(-1);
            }
        }
    }
}
