/*
 * Sells paid services for royal tokens held in a player's inventory: a named status effect through
 * buyGrace, or five extra estate radius through expandEstate. Both settle the price first through
 * consumeTokens. It counts matching stacks with getTokenBalance and removes them only when the
 * full amount is there. The reward is applied, playSuccessEffect runs and the success message is
 * sent only when that payment returns true. A failed payment leaves the inventory as it was, and
 * consumeTokens itself tells the player the shortfall.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DonationHandler {

    public static final int COST_GRACE_HASTE = 5;
    public static final int COST_GRACE_SPEED = 5;
    public static final int COST_ESTATE_EXPAND = 20;

    /**
     * The type is lowercased before matching, so "Haste" and "HASTE" both buy haste. An unknown
     * name gets an error and returns before any tokens are checked or taken.
     */
    public static void buyGrace(class_3222 player, String type) {
        int cost = 0;
        class_1293 effect = null;

        switch (type.toLowerCase()) {
            case "haste":
                cost = COST_GRACE_HASTE;
                effect = new class_1293(class_1294.field_5917, 72000, 1);
                break;
            case "speed":
                cost = COST_GRACE_SPEED;
                effect = new class_1293(class_1294.field_5904, 72000, 1);
                break;
            default:
                player.method_7353(class_2561.method_43470("§cНеизвестная услуга."), false);
                return;
        }

        if (consumeTokens(player, cost)) {
            player.method_6092(effect);
            playSuccessEffect(player);
            // The message echoes type as the caller passed it, not the lowercased form used for
            // matching.
            player.method_7353(class_2561.method_43470("§6Боги даровали вам милость: " + type + "!"), true);
        }
    }

    public static void expandEstate(class_3222 player) {
        EstateManager manager = EstateManager.getServerState(player.method_51469());
        Estate estate = manager.getEstateByOwner(player.method_5667());

        if (estate == null) {
            player.method_7353(class_2561.method_43470("§cУ вас нет поместья!"), false);
            return;
        }

        // The limit is checked before payment, so a refused expansion takes no tokens; the same
        // holds for a player with no estate above.
        if (estate.getExtraRadiusBought() >= 20) {
            player.method_7353(class_2561.method_43470("§cЛимит расширений достигнут!"), false);
            return;
        }

        if (consumeTokens(player, COST_ESTATE_EXPAND)) {
            estate.addExtraRadius(5);
            manager.method_80();
            playSuccessEffect(player);
            player.method_7353(class_2561.method_43470("§aВаши земли расширены! (+5 радиус)"), true);
        }
    }

    /**
     * Adds up the counts of every slot holding ROYAL_TOKEN, so tokens split over several stacks
     * count together; an inventory with none gives 0.
     */
    public static int getTokenBalance(class_3222 player) {
        int count = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == ModItems.ROYAL_TOKEN) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    /**
     * Payment is all or nothing because the full balance is checked before anything is removed.
     * Example: 7 tokens split 3 and 4 with a cost of 5 empties the first stack (take 3), takes 2
     * from the second and leaves 2. An amount of 0 passes and removes nothing.
     */
    public static boolean consumeTokens(class_3222 player, int amount) {
        if (getTokenBalance(player) >= amount) {
            int remaining = amount;
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                if (stack.method_7909() == ModItems.ROYAL_TOKEN) {
                    int take = Math.min(stack.method_7947(), remaining);
                    stack.method_7934(take);
                    remaining -= take;
                    // Stops at the stack that completes the payment, so later token stacks are
                    // left untouched.
                    if (remaining <= 0) break;
                }
            }
            return true;
        } else {
            // The balance is recounted only for the message; nothing was removed on this path.
            player.method_7353(class_2561.method_43470("§cНедостаточно Royal Tokens! Требуется: " + amount + ". У вас: " + getTokenBalance(player)), false);
            return false;
        }
    }

    /**
     * Plays two sounds at the player's block position and spawns particles one block above the
     * player's y coordinate.
     */
    public static void playSuccessEffect(class_3222 player) {
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 1.0f, 1.0f);
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14709, class_3419.field_15248, 0.5f, 1.0f);
        player.method_51469().method_14199(class_2398.field_11211, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 10, 0.5, 0.5, 0.5, 0.1);
    }
}
