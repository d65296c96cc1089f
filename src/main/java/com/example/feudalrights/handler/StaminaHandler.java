package com.example.feudalrights.handler;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.StaminaManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

/**
 * Every 10 ticks each player regains REGEN stamina (5 per second, full in 20 s) and the client is
 * sent the new value, so clientStamina follows spending too.
 */
public class StaminaHandler {
    private static final float REGEN = 2.5f;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 10 != 0) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                StaminaManager.setStamina(player.method_5667(), StaminaManager.getStamina(player.method_5667()) + REGEN);
                ModNetworking.sendStaminaSync(player, StaminaManager.getStamina(player.method_5667()));
            }
        });
    }
}
