package com.example.feudalrights.estate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Alliances between players, saved under "feudal_alliances". An alliance forms when each side has
 * asked for it; open requests are not saved.
 */
public class AllianceManager extends class_18 {
    private final Set<Pair> alliances = new HashSet<>();
    private final Map<UUID, UUID> requests = new HashMap<>();

    // The pair key is order-independent: a is always the smaller UUID.
    private record Pair(UUID a, UUID b) {}

    private static Pair key(UUID a, UUID b) {
        return a.compareTo(b) < 0 ? new Pair(a, b) : new Pair(b, a);
    }

    public boolean areAllied(UUID a, UUID b) {
        return alliances.contains(key(a, b));
    }

    /**
     * Records that from asks to ally with to. Returns true when to had already asked from, and the
     * alliance is formed.
     */
    public boolean requestAlliance(UUID from, UUID to) {
        if (from.equals(to)) return false;
        if (from.equals(requests.get(to))) {
            requests.remove(to);
            alliances.add(key(from, to));
            method_80();
            return true;
        }
        requests.put(from, to);
        return false;
    }

    public static AllianceManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(AllianceManager::new, AllianceManager::createFromNbt, null), "feudal_alliances");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        for (Pair pair : alliances) {
            class_2487 tag = new class_2487();
            tag.method_25927("A", pair.a());
            tag.method_25927("B", pair.b());
            list.add(tag);
        }
        nbt.method_10566("Alliances", list);
        return nbt;
    }

    public static AllianceManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        AllianceManager am = new AllianceManager();
        class_2499 list = nbt.method_10554("Alliances", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i);
            am.alliances.add(key(tag.method_25926("A"), tag.method_25926("B")));
        }
        return am;
    }
}
