/*
 * Registers one server-side attack hook that reads the overworld-shared decree and war states on
 * each attack; when the PEACE rule applies it messages the attacker and returns a refusing result
 * instead of letting the attack proceed.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.DecreeManager;
import com.example.feudalrights.estate.WarManager;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * Applies the king's decree. Under PEACE a player's attack on another player is refused unless the
 * two are at war.
 */
public class DecreeHandler {

    public static void register() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Client-side calls and targets that are not players pass through unchanged.
            if (world.field_9236 || !(entity instanceof class_1657 target)) return class_1269.field_5811;
            class_3218 sw = (class_3218) world;
            // The war check is only reached under PEACE, so other decrees never consult the war
            // state.
            if (DecreeManager.getServerState(sw).getDecree() == DecreeManager.Decree.PEACE
                    && !WarManager.getServerState(sw).isAtWar(player.method_5667(), target.method_5667())) {
                player.method_7353(class_2561.method_43470("§6Королевский мир: §cуказ запрещает поединки!"), true);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
    }
}
