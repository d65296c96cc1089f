/*
 * On each player join, runs four steps in the numbered order: it stores the player's current name
 * in the estate data, and gives a guide book if no inventory slot holds one. It then sends the
 * client sync and map packets and greets the player by class.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class LoginHandler {

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            class_3218 world = (class_3218) player.method_37908();

            // 1. Регистрация имени
            EstateManager.getServerState(world).updatePlayerName(player.method_5667(), player.method_5477().getString());

            // 2. Выдача книги
            boolean hasBook = false;
            // Stops at the first guide book found. A player who lost the book gets a new one on
            // the next join.
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                if (player.method_31548().method_5438(i).method_7909() == ModItems.GUIDE_BOOK) {
                    hasBook = true;
                    break;
                }
            }

            if (!hasBook) {
                player.method_31548().method_7394(new class_1799(ModItems.GUIDE_BOOK));
                player.method_7353(class_2561.method_43470("§6Вы получили Кодекс Феодала! Изучите его."), true);
            }

            // 3. Данные для клиента
            ModNetworking.sendSyncPacket(player);
            ModNetworking.sendMapUpdate(player);

            // 4. Приветствие классом
            SkillManager skills = SkillManager.getServerState(world);
            String pClass = skills.getPlayerClass(player.method_5667());
            // The literal "NONE" marks a player without a class; this relies on getPlayerClass
            // returning a non-null string, since equals is called on the result.
            if (pClass.equals("NONE")) {
                player.method_7353(class_2561.method_43470("§eДобро пожаловать! У вас нет класса."), false);
            } else {
                player.method_7353(class_2561.method_43470("§aДобро пожаловать, " + pClass + "!"), false);
            }
        });
    }
}
