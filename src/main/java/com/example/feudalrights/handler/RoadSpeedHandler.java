package com.example.feudalrights.handler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Players walking on a road (dirt path, gravel or cobblestone) get Speed I, refreshed every 10
 * ticks for 30, so it fades about a second after they leave the road.
 */
public class RoadSpeedHandler {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 10 != 0) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                if (!player.method_24828()) continue;
                class_3218 world = player.method_51469();
                class_2338 pos = player.method_24515();
                // A dirt path is lower than a full block, so the player's own position is checked too.
                if (isRoad(world.method_8320(pos).method_26204()) || isRoad(world.method_8320(pos.method_10074()).method_26204())) {
                    player.method_6092(new class_1293(class_1294.field_5904, 30, 0, false, false));
                }
            }
        });
    }

    public static boolean isRoad(class_2248 block) {
        return block == class_2246.field_10194 || block == class_2246.field_10255 || block == class_2246.field_10445;
    }
}
