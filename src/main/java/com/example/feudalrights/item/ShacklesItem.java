/*
 * Used on a living entity at or below a quarter of its health, this item applies three status
 * effects for 600 ticks and consumes itself; a healthier target is refused with a message.
 */
package com.example.feudalrights.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class ShacklesItem extends class_1792 {
    public ShacklesItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        if (!user.method_37908().field_9236) {
            // The ratio is method_6032 over method_6063: 5 of 20 gives 0.25 and succeeds, while 6
            // of 20 gives 0.3 and is refused.
            float healthPercent = entity.method_6032() / entity.method_6063();
            
            if (healthPercent <= 0.25f) {
                // УСПЕХ
                int duration = 20 * 30; // 30 секунд
                entity.method_6092(new class_1293(class_1294.field_5909, duration, 6, false, false)); // Сильная медлительность
                entity.method_6092(new class_1293(class_1294.field_5911, duration, 6, false, false)); // Полное обессиливание
                // All three effects use amplifier 6 and the same 600 duration, with both flags set
                // to false.
                entity.method_6092(new class_1293(class_1294.field_5901, duration, 6, false, false));

                // The sound is fetched from the registry by its id string rather than taken from a
                // class_3417 constant.
                user.method_37908().method_8396(null, entity.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:block.chain.place")), class_3419.field_15248, 1.0f, 0.5f);
                user.method_7353(class_2561.method_43470("§cВы заковали цель в кандалы!"), true);
                
                if (entity instanceof class_1657 p) {
                    p.method_7353(class_2561.method_43470("§4ВАС ВЗЯЛИ В ПЛЕН!"), false);
                }

                if (!user.method_7337()) stack.method_7934(1);
                return class_1269.field_5812;
            } else {
                user.method_7353(class_2561.method_43470("Цель слишком сильна! Сначала раньте её."), true);
                // A refusal returns field_5814 and leaves the stack intact; when field_9236 is
                // true the method returns field_5811 without checking health.
                return class_1269.field_5814;
            }
        }
        return class_1269.field_5811;
    }
}
