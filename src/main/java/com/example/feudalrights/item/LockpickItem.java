/*
 * On Shift + right-click of a class_2281 or class_2323 block inside an estate where the player is
 * not trusted, rolls a break-in whose odds grow with the player's "rogue" level. EstateManager
 * supplies the estate and SkillManager supplies the level. On success the player gains rogue XP
 * and the door is toggled or the chest's menu is opened. On failure one lockpick is consumed and
 * the estate owner is warned if they can be found.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;

public class LockpickItem extends class_1792 {
    /**
     * One generator is shared by all lockpicks, and each attempt draws a single nextDouble from
     * it.
     */
    private static final Random RANDOM = new Random();

    public LockpickItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);

        // Any other block returns field_5811 before the Shift check is made.
        boolean isLockable = state.method_26204() instanceof class_2281 || 
                             state.method_26204() instanceof class_2323;
        
        if (!isLockable) return class_1269.field_5811;
        if (!player.method_5715()) return class_1269.field_5811; // Работает на Shift + ПКМ

        // The estate and skill lookups below need a class_3218, so they run only when field_9236
        // is false; the other side just reports field_5812.
        if (world.field_9236) return class_1269.field_5812;

        class_3218 serverWorld = (class_3218) world;
        EstateManager manager = EstateManager.getServerState(serverWorld);
        Estate estate = manager.getEstateAt(pos);

        // With no estate, or with a trusted player, the code falls through to field_5811 at the
        // end: there is no roll, no XP and no lost pick.
        if (estate != null && !estate.isTrusted(player.method_5667())) {
            // Проверка скилла
            SkillManager skills = SkillManager.getServerState(serverWorld);
            int rogueLvl = skills.getLevel(player.method_5667(), "rogue");
            
            // The chance is 10% plus 5% per rogue level, capped at 60%. Level 0 gives 0.1 and
            // level 4 gives 0.3, while level 12 would give 0.7 and is clamped to 0.6.
            double chance = 0.1 + (rogueLvl * 0.05);
            if (chance > 0.6) chance = 0.6;

            if (RANDOM.nextDouble() < chance) {
                // УСПЕХ
                player.method_7353(class_2561.method_43470("§aЗамок поддался!"), true);
                world.method_8396(null, pos, class_3417.field_14982, class_3419.field_15245, 1.0f, 1.5f);
                skills.addXP(player.method_5667(), "rogue", 15);
                
                // Открываем дверь или сундук
                if (state.method_26204() instanceof class_2323) {
                     boolean isOpen = state.method_11654(class_2741.field_12537);
                     // Flips field_12537 and writes it with flags 10; the sound is chosen from the
                     // value before the flip.
                     world.method_8652(pos, state.method_11657(class_2741.field_12537, !isOpen), 10);
                     world.method_8396(null, pos, isOpen ? class_3417.field_14541 : class_3417.field_14664, class_3419.field_15245, 1.0f, 1.0f);
                } else if (state.method_26204() instanceof class_2281) {
                     class_3908 factory = state.method_26196(world, pos);
                     // A null factory opens nothing, even though the message, sound and XP have
                     // already been given.
                     if (factory != null) player.method_17355(factory);
                }
                
                return class_1269.field_5812;

            } else {
                // ПРОВАЛ
                player.method_7353(class_2561.method_43470("§cОтмычка сломалась!"), true);
                
                // Ломаем предмет (визуально и логически)
                if (!player.method_7337()) {
                    // Only the stack in the hand used is reduced, and it is not reduced when
                    // method_7337 is true.
                    context.method_8041().method_7934(1);
                }
                
                world.method_8396(null, pos, class_3417.field_15075, class_3419.field_15245, 1.0f, 1.0f);
                
                // Уведомляем владельца!
                class_3222 owner = serverWorld.method_8503().method_3760().method_14602(estate.getOwnerId());
                // The warning is sent only if the owner's id resolves to a player on this server;
                // the failure returns field_5812 either way.
                if (owner != null) {
                    owner.method_7353(class_2561.method_43470("§4§lКто-то пытается взломать ваши двери!"), false);
                }
                
                return class_1269.field_5812;
            }
        }
        
        return class_1269.field_5811;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470("Инструмент Вора").method_27692(class_124.field_1064));
        tooltip.add(class_2561.method_43470("Shift + ПКМ для взлома").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("Шанс успеха зависит от навыка").method_27692(class_124.field_1080));
    }
}
