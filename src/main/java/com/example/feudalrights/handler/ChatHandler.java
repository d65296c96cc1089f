/*
 * Routes every chat message by its first character. A leading ! goes to the whole server, # goes
 * to players standing inside the estate the sender is in, and anything else goes to players within
 * 50 blocks. register is meant to be called once. Every path returns false, so the default
 * delivery is cancelled and the handler sends all copies itself.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ChatHandler {
    public static void register() {
        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, sender, params) -> {
            String content = message.method_46291().getString();
            class_3218 world = (class_3218) sender.method_37908();

            // 1. Глобальный чат (! в начале)
            if (content.startsWith("!")) {
                String msg = content.substring(1).trim();
                // A bare !, or one followed only by spaces, is dropped with no feedback, since
                // returning false still cancels it.
                if (msg.isEmpty()) return false;

                // Отправляем всем
                sender.method_5682().method_3760().method_43514(
                        class_2561.method_43470("§6[G] " + sender.method_5477().getString() + ": §f" + msg),
                        false
                );
                return false; // Отменяем стандартную отправку
            }

            // 2. Чат Поместья (# в начале)
            if (content.startsWith("#")) {
                String msg = content.substring(1).trim();
                EstateManager manager = EstateManager.getServerState(world);
                // The estate is found from where the sender stands. Recipients are players of the
                // same world whose position that estate contains, not a list of members.
                Estate estate = manager.getEstateAt(sender.method_24515());

                // Если игрок на земле Поместья
                if (estate != null) {
                    // Рассылаем только тем, кто в том же поместье
                    for (class_3222 p : world.method_18456()) {
                        if (estate.contains(p.method_24515())) {
                            p.method_7353(class_2561.method_43470("§b[Kingdom] " + sender.method_5477().getString() + ": " + msg), false);
                        }
                    }
                } else {
                    sender.method_7353(class_2561.method_43470("§cВы должны быть на территории поместья."), false);
                }
                return false;
            }

            // 3. Локальный чат (Обычный)
            int range = 50;
            // Отправляем сообщение только игрокам поблизости (включая отправителя)
            int count = 0;
            for(class_3222 p : world.method_18456()) {
                // Compared with range * range = 2500. The sender is at distance 0 and always
                // counts, a player 40 blocks away gives 1600 and hears, and a value of exactly
                // 2500 does not pass.
                if (p.method_5858(sender) < range * range) {
                    p.method_7353(class_2561.method_43470("§7[L] " + sender.method_5477().getString() + ": §f" + content), false);
                    count++;
                }
            }

            // Если в радиусе 50 блоков никого, кроме отправителя, нет
            if (count <= 1) {
                sender.method_7353(class_2561.method_43470("§8(Вас никто не услышал...)"), true);
            }

            return false; // Локальное тоже отменяем, чтобы не слалось глобально
        });
    }
}
