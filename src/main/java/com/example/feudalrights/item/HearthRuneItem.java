/*
 * Teleports the player home after a held use. Holding use starts a 100-tick use. When the use
 * completes on the server, the player goes to the block above the centre of the first estate they
 * own in getAllEstates order, keeping their facing, and a sound plays at the destination. Outside
 * creative mode one rune is consumed; a player who owns no estate gets a message and keeps the
 * rune.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HearthRuneItem extends class_1792 {

    public HearthRuneItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 100; // 5 seconds to return
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only starts the held use; the teleport happens in method_7861, which runs once the use
        // lasts the full duration above.
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }
    
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.field_9236 && user instanceof class_3222 player) {
            class_3218 sw = (class_3218) world;
            EstateManager manager = EstateManager.getServerState(sw);

            // Find the first estate owned by the player
            Estate home = null;
            // The first owned estate in iteration order wins, so with several estates the
            // destination depends on how getAllEstates orders them.
            for (Estate e : manager.getAllEstates()) {
                if (e.getOwnerId().equals(player.method_5667())) {
                    home = e;
                    break;
                }
            }

            if (home != null) {
                // method_10084 gives the block one above the centre. Adding 0.5 to X and Z below
                // puts the player in the middle of that block, with Y at its floor.
                class_2338 target = home.getCenter().method_10084();
                // Teleports within the same server world, keeping the current yaw and pitch.
                player.method_14251(sw, target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, player.method_36454(), player.method_36455());
                world.method_8396(null, target, class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);
                if (!player.method_7337()) {
                    stack.method_7934(1);
                }
            } else {
                player.method_7353(class_2561.method_43470("§cУ вас нет дома!"), true);
            }
        }
        // The same stack is returned either way, with its count possibly reduced by one.
        return stack;
    }
}
