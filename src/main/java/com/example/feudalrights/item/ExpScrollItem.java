/*
 * Turns the scroll into skill XP for the player's current class. On server-side use, it reads the
 * player's class from SkillManager. If that class is "NONE", it refuses with a message and returns
 * a failure without consuming anything. Otherwise it adds 500 XP to that class and sends a sync
 * packet to the player. It then consumes one scroll, plays a sound and reports the gain with the
 * class name capitalised. The client side only returns the stack.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ExpScrollItem extends class_1792 {
    public ExpScrollItem(class_1792.class_1793 settings) {
        // Stacks hold up to 16 scrolls.
        super(settings.method_7889(16));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Server only; the ServerPlayer binding is needed for ModNetworking.sendSyncPacket after
        // the XP change.
        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            class_3218 sw = (class_3218) world;
            SkillManager sm = SkillManager.getServerState(sw);
            String currentClass = sm.getPlayerClass(user.method_5667());

            // currentClass is dereferenced by equals, so getPlayerClass must return a non-null
            // string; "NONE" marks a player with no class chosen.
            if (currentClass.equals("NONE")) {
                user.method_7353(class_2561.method_43470("§cУ вас не выбран Путь (Класс)! Выберите его через меню [J]."), true);
                return class_1271.method_22431(stack);
            }

            int xpAmount = 500;
            // XP goes to whichever class is active at the moment of reading, keyed by the player's
            // UUID.
            sm.addXP(user.method_5667(), currentClass, xpAmount);

            // Sync
            ModNetworking.sendSyncPacket(serverPlayer);

            // The scroll is consumed only after the XP is added and synced, so a refusal above
            // never costs a scroll.
            stack.method_7934(1);
            world.method_8396(null, user.method_24515(), class_3417.field_14709, class_3419.field_15248, 0.5f, 1.0f);
            
            // Only the first letter is upper-cased and the rest lower-cased; for example "WARRIOR"
            // and "warrior" both display as "Warrior".
            String displayClass = currentClass.substring(0, 1).toUpperCase() + currentClass.substring(1).toLowerCase();
            user.method_7353(class_2561.method_43470("§aВы прочитали древний фолиант. Получено +" + xpAmount + " XP (" + displayClass + ")!"), true);
        }

        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470("Свиток Познания").method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43470("Дарует большое количество опыта").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("вашему текущему активному Классу.").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("ПКМ для прочтения.").method_27692(class_124.field_1054));
    }
}
