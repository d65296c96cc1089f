/*
 * Shows the user where the nearest outlaw is. On server-side use, it scans every online player
 * recorded as an outlaw by CrimeManager who is in the user's world. It keeps the one at the
 * smallest squared distance and sends the user an overlay message with that player's name and
 * block X and Z, or a message that none was found. The search has no radius limit, so the reported
 * outlaw can be anywhere in the world.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.justice.CrimeManager;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BountyScrollItem extends class_1792 {
    public BountyScrollItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The lookup runs only on the server, and the pattern binding supplies the server world
        // that CrimeManager's persistent state needs; on the client this method only returns the
        // stack.
        if (!world.field_9236 && world instanceof class_3218 sw) {
            CrimeManager crimes = CrimeManager.getServerState(sw);
            // minDistance starts at Double.MAX_VALUE so the first matching outlaw replaces it;
            // with no match, nearestCriminal stays null and the else branch reports that none is
            // near.
            class_3222 nearestCriminal = null;
            double minDistance = Double.MAX_VALUE;

            for (class_3222 p : sw.method_8503().method_3760().method_14571()) {
                if (p != user && p.method_51469() == sw && crimes.isOutlaw(p.method_5667())) {
                    // Only outlaws in the user's world count. Squared distance is enough to pick
                    // the minimum, so no square root is taken.
                    double dist = user.method_5858(p);
                    // Strict less-than keeps the earlier of two outlaws at equal distance, in the
                    // order the player list yields them.
                    if (dist < minDistance) {
                        minDistance = dist;
                        nearestCriminal = p;
                    }
                }
            }

            if (nearestCriminal != null) {
                class_2338 pos = nearestCriminal.method_24515();
                user.method_7353(class_2561.method_43470("§cСвиток указывает на " + nearestCriminal.method_5477().getString() + " [X:" + pos.method_10263() + " Z:" + pos.method_10260() + "]"), true);
            } else {
                user.method_7353(class_2561.method_43470("§7Поблизости нет преступников."), true);
            }
        }
        // Nothing is consumed and the same stack is returned as a success, so one scroll can be
        // used any number of times.
        return class_1271.method_22427(user.method_5998(hand));
    }
}
