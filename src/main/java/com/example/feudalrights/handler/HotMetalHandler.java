/*
 * Once every 20 server ticks, walks each online player's inventory and cools every item whose
 * temperature is above ROOM_TEMP by 10. All decisions use the temperature read before that cooling
 * step. An item at or above MELTING_POINT is cleared from its slot with a message and a sound. A
 * stack held in the main hand at WARM_1 or more deals burn damage once per pass, unless
 * hasTongsInOffhand is true or player.method_7337() holds.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.item.TongsItem;
import com.example.feudalrights.util.TemperatureHelper;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HotMetalHandler {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Проверяем каждую секунду (20 тиков)
            if (server.method_3780() % 20 != 0) return;

            for (class_3222 player : server.method_3760().method_14571()) {
                boolean hasHotItemInHand = false;
                boolean hasTongsInOffhand = player.method_6079().method_7909() instanceof TongsItem;

                // Сканируем инвентарь
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    int temp = TemperatureHelper.getTemp(stack);

                    // Если вещь еще не остыла
                    if (temp > TemperatureHelper.ROOM_TEMP) {
                        TemperatureHelper.coolDown(stack, 10);

                        // Если этот предмет в основной руке
                        if (player.method_6047() == stack) {
                            // Температура от 300 обжигает руку
                            if (temp >= TemperatureHelper.WARM_1) hasHotItemInHand = true;
                        }

                        // Перегретый металл сгорает
                        if (temp >= TemperatureHelper.MELTING_POINT) {
                            // The emptied stack was already cooled above, but the check uses the
                            // earlier reading, so an item reading exactly MELTING_POINT is
                            // destroyed on this pass.
                            player.method_31548().method_5447(i, class_1799.field_8037);
                            player.method_7353(class_2561.method_43470("§cМеталл расплавился и сгорел!"), true);
                            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_19198, class_3419.field_15248, 1.0f, 1.0f);
                        }
                    }
                }

                // Расчет ожогов
                if (hasHotItemInHand && !hasTongsInOffhand) {
                    // Игроки в творческом режиме не обжигаются
                    if (!player.method_7337()) {
                        // While the conditions hold, 2.0 damage repeats every 20-tick pass.
                        player.method_5643(player.method_48923().method_48813(), 2.0f); // 1 сердце
                        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14821, class_3419.field_15248, 0.5f, 1.5f);
                        player.method_7353(class_2561.method_43470("§cГОРЯЧО! Возьмите щипцы в левую руку!"), true);
                    }
                }
            }
        });
    }
}
