package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Drives the wars: a kill between the two sides scores 1 for the killer; once a second, wars whose
 * time is up are ended with their winner broadcast, then WarManager.tick updates the boss bars.
 */
public class WarHandler {

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (!(entity instanceof class_3222 victim) || !(source.method_5529() instanceof class_3222 killer)) return;
            WarManager wm = WarManager.getServerState((class_3218) killer.method_37908());
            if (wm.isAtWar(killer.method_5667(), victim.method_5667())) wm.addScore(killer.method_5667(), 1);
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return;
            class_3218 world = server.method_30002();
            endExpiredWars(server, world);
            WarManager.getServerState(world).tick(world);
        });
    }

    /**
     * Ends each war at or past its end time before WarManager.tick would drop it silently. Wars are
     * found among estate owners and online players. The higher score wins; a tie goes to the
     * defender, whose land held.
     */
    public static void endExpiredWars(MinecraftServer server, class_3218 world) {
        WarManager wm = WarManager.getServerState(world);
        EstateManager em = EstateManager.getServerState(world);
        Set<UUID> ids = new LinkedHashSet<>();
        for (Estate e : em.getAllEstates()) ids.add(e.getOwnerId());
        for (class_3222 p : server.method_3760().method_14571()) ids.add(p.method_5667());
        List<UUID> list = new ArrayList<>(ids);
        long time = world.method_8510();
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                WarManager.War war = wm.getWar(list.get(i), list.get(j));
                if (war == null || war.endTime > time) continue;
                UUID winner = war.attackerScore > war.defenderScore ? war.attackerId : war.defenderId;
                wm.endWar(war, world, nameOf(server, em, winner));
            }
        }
    }

    /** The player's name if online, else the name stored with their estate, else the UUID. */
    public static String nameOf(MinecraftServer server, EstateManager em, UUID id) {
        class_3222 online = server.method_3760().method_14602(id);
        if (online != null) return online.method_5477().getString();
        Estate estate = em.getEstateByOwner(id);
        return estate != null ? estate.getOwnerPlayerName() : id.toString();
    }
}
