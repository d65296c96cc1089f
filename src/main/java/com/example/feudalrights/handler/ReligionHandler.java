/*
 * Turns the shrine block into an altar for the religion system. A server-side block-use listener
 * reads the player's god from the per-world ReligionManager state, keyed by player UUID. It then
 * either reports the player's accumulated faith, converts one held item into faith using a per-god
 * price table, or refuses the offering. performMiracle spends that same faith balance: it deducts
 * a fixed cost and grants a reward that depends on the god.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ReligionHandler {

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Faith lives in server state, so the client side passes and leaves the decision to
            // the server.
            if (world.field_9236) return class_1269.field_5811;
            
            // Block-use callbacks fire once per hand, so accepting only the main hand keeps one
            // click from being processed twice.
            if (hand != class_1268.field_5808) return class_1269.field_5811;
            
            if (world.method_8320(hit.method_17777()).method_26204() == ModBlocks.SHRINE) {
                // The casts and per-player state below need a server player; any other player is
                // passed through untouched.
                if (!(player instanceof class_3222)) return class_1269.field_5811;
                
                ReligionManager rm = ReligionManager.getServerState((class_3218) world);
                ReligionManager.God god = rm.getGod(player.method_5667());

                // A player without a god only gets a hint, and the click is consumed so the shrine
                // does nothing else.
                if (god == ReligionManager.God.NONE) {
                    player.method_7353(class_2561.method_43470("§cВы не поклоняетесь ни одному божеству. Выберите веру командой /religion choose"), true);
                    return class_1269.field_5812;
                }

                class_1799 held = player.method_5998(hand);
                
                // Empty hand while sneaking shows the accumulated faith
                if (held.method_7960() && player.method_5715()) {
                    int currentFaith = rm.getFaith(player.method_5667());
                    player.method_7353(class_2561.method_43470("§eВаша вера крепка. Накоплено: " + currentFaith + " очков."), false);
                    return class_1269.field_5812;
                }

                // Sacrifice logic
                int faithGain = getSacrificeValue(god, held.method_7909());
                // A value of zero means the item is not on this god's list, for example a bronze
                // coin offered by a WAR follower, so control falls to the rejection branch.
                if (faithGain > 0) {
                    rm.addFaith(player.method_5667(), faithGain);
                    // Creative players gain faith without losing the item. Otherwise exactly one
                    // item is taken per click, so a full stack needs one click per item.
                    if (!player.method_7337()) held.method_7934(1);
                    
                    // Visuals
                    ((class_3218)world).method_14199(class_2398.field_22246, hit.method_17777().method_10263()+0.5, hit.method_17777().method_10264()+1.2, hit.method_17777().method_10260()+0.5, 10, 0.2, 0.2, 0.2, 0.05);
                    ((class_3218)world).method_8396(null, hit.method_17777(), class_3417.field_23117.comp_349(), class_3419.field_15245, 1f, 1f);
                    
                    // The sound and particles above come from the server world, so every nearby
                    // client sees them.
                    player.method_7353(class_2561.method_43470("§dБожество довольно подношением. (+" + faithGain + " Веры)"), true);
                    return class_1269.field_5812;
                } else if (!held.method_7960()) {
                    player.method_7353(class_2561.method_43470("§cЭто божество не примет такой мусор."), true);
                    return class_1269.field_5812;
                }
            }
            
            return class_1269.field_5811;
        });
    }

    /**
     * Each god accepts only its own items. Any other item, and the NONE god, yields 0. Values are
     * faith per single item, so one gold coin offered to TRADE adds 250.
     */
    private static int getSacrificeValue(ReligionManager.God god, class_1792 item) {
        if (god == ReligionManager.God.WAR) {
            if (item == class_1802.field_8511) return 1;
            if (item == class_1802.field_8606) return 2;
            if (item == ModItems.STEEL_SWORD) return 50;
            if (item == ModItems.SOUL_SCYTHE) return 200;
        } else if (god == ReligionManager.God.NATURE) {
            if (item == class_1802.field_8861 || item == class_1802.field_8179) return 1;
            if (item == class_1802.field_8279) return 5;
            if (item == class_1802.field_8463) return 100;
        } else if (god == ReligionManager.God.TRADE) {
            if (item == ModItems.COIN_BRONZE) return 1;
            if (item == ModItems.COIN_SILVER) return 15;
            if (item == ModItems.COIN_GOLD) return 250;
            if (item == class_1802.field_8687) return 50;
        }
        return 0;
    }
    
    public static void performMiracle(class_3222 player) {
        ReligionManager rm = ReligionManager.getServerState((class_3218) player.method_37908());
        ReligionManager.God god = rm.getGod(player.method_5667());
        
        if (god == ReligionManager.God.NONE) {
            player.method_7353(class_2561.method_43470("§cНикто не слышит ваших молитв."), false);
            return;
        }
        
        // A miracle costs 500 faith, for example two gold coins given to TRADE (2 × 250).
        int cost = 500;
        // consumeFaith both checks and deducts, so the rewards run only after a successful
        // deduction. On failure the balance is read again for the message.
        if (rm.consumeFaith(player.method_5667(), cost)) {
            switch (god) {
                case WAR:
                    // Durations are in ticks: 2400 is two minutes at 20 ticks per second, and
                    // amplifier 2 is effect level III.
                    player.method_6092(new class_1293(class_1294.field_5910, 2400, 2));
                    player.method_6092(new class_1293(class_1294.field_5907, 2400, 1));
                    player.method_7353(class_2561.method_43470("§4КРОМ ДАРУЕТ СИЛУ КРОВИ!"), true);
                    break;
                case NATURE:
                    // Nature's effects last 1200 ticks, which is one minute.
                    player.method_6092(new class_1293(class_1294.field_5924, 1200, 1));
                    player.method_6092(new class_1293(class_1294.field_5914, 1200, 4));
                    player.method_7353(class_2561.method_43470("§aИДУНА ДАРУЕТ ЖИЗНЬ!"), true);
                    break;
                case TRADE:
                    // Trade also gives one revelation item, and its effect lasts 6000 ticks, or
                    // five minutes.
                    player.method_7328(new class_1799(ModItems.DIVINE_REVELATION, 1), false);
                    player.method_6092(new class_1293(class_1294.field_5926, 6000, 2));
                    player.method_7353(class_2561.method_43470("§6ПЛУТОС ОТВЕЧАЕТ НА ЗВОН МОНЕТ!"), true);
                    break;
            }
            // NONE returned earlier, so this sound plays once for each of the three gods after a
            // successful deduction.
            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14671, class_3419.field_15248, 0.5f, 0.5f);
        } else {
            player.method_7353(class_2561.method_43470("§cНедостаточно веры! Нужно " + cost + " (У вас: " + rm.getFaith(player.method_5667()) + ")"), false);
        }
    }
}
