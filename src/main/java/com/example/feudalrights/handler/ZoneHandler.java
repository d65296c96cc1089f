package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/**
 * Tells each client which estate its player stands in (SyncZonePayload), whenever that changes:
 * entering, leaving, or moving from one estate to another. Checked every 10 ticks.
 */
public class ZoneHandler {

    private record Zone(class_2338 center, int radius) {}

    // Last zone sent to each player; absent or null means "outside".
    private static final Map<UUID, Zone> lastZone = new HashMap<>();

    public static void register() {
        // A joining client starts with no zone, so the next check sends it afresh.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> lastZone.remove(handler.method_32311().method_5667()));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 10 != 0) return;
            EstateManager manager = EstateManager.getServerState(server.method_30002());
            for (class_3222 player : server.method_3760().method_14571()) {
                // Estates lie in the overworld only.
                Estate estate = player.method_37908() == server.method_30002() ? manager.getEstateAt(player.method_24515()) : null;
                Zone zone = estate == null ? null : new Zone(estate.getCenter(), estate.getRadius());
                UUID id = player.method_5667();
                if (lastZone.containsKey(id) && Objects.equals(lastZone.get(id), zone)) continue;
                lastZone.put(id, zone);
                ServerPlayNetworking.send(player, zone == null
                        ? new ModNetworking.SyncZonePayload(false, class_2338.field_10980, 0)
                        : new ModNetworking.SyncZonePayload(true, zone.center(), zone.radius()));
            }
        });
    }
}
