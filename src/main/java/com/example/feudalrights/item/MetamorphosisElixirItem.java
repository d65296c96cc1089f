/*
 * Drinkable elixir that resets the drinker's race to Race.NONE and their field_47760 attribute
 * base to 1.0, then sends ModNetworking's sync packet. method_7836 hands the start of use to
 * class_5328.method_29282, as the tooltip's "hold right-click to drink" describes. method_7861
 * performs the reset and returns the stack it was given, reduced by one unless method_7337 holds.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5328;

public class MetamorphosisElixirItem extends class_1792 {
    public MetamorphosisElixirItem(class_1792.class_1793 settings) {
        // method_7889(1) is applied over whatever settings the caller passes, so every instance
        // gets that value.
        super(settings.method_7889(1));
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // The use duration is a fixed 32 for every stack and user; both parameters are ignored.
        return 32;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_5328.method_29282(world, user, hand);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Only a class_3222 user, and only when field_9236 is false, is changed; in any other case
        // the stack comes back untouched.
        if (!world.field_9236 && user instanceof class_3222 player) {
            class_3218 sw = (class_3218) world;
            // Сброс расы
            SkillManager.getServerState(sw).setRace(player.method_5667(), Race.NONE);

            // Сброс масштаба
            var scaleAttr = player.method_5996(class_5134.field_47760);
            // The base value is set only if the player has the attribute, but method_18382 is
            // called either way.
            if (scaleAttr != null) scaleAttr.method_6192(1.0);
            player.method_18382();

            // Реакция
            world.method_8396(null, player.method_24515(), class_3417.field_14905, class_3419.field_15248, 1.0f, 0.5f);
            player.method_7353(class_2561.method_43470("§5Ваше тело начинает меняться..."), true);

            // The packet is sent after both resets, so it goes out only once the race and scale
            // have changed.
            ModNetworking.sendSyncPacket(player);

            if (!player.method_7337()) {
                // The elixir is consumed last, after all effects, and is kept when method_7337 is
                // true.
                stack.method_7934(1);
            }
        }
        return stack;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470("Экстракт Метаморфоз").method_27695(class_124.field_1064, class_124.field_1067));
        tooltip.add(class_2561.method_43470("Древний алхимический отвар.").method_27695(class_124.field_1080, class_124.field_1056));
        tooltip.add(class_2561.method_43470("Позволяет полностью перестроить").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("свое тело и изменить Расу.").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("Зажмите ПКМ, чтобы выпить.").method_27692(class_124.field_1054));
    }
}
