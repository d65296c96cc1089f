/*
 * Saved per-player data holding a chosen god and a faith score, shared through getServerState
 * under the key "feudal_religion". setGod, addFaith and consumeFaith each call the inherited
 * method_80 after a write. method_75 writes both maps to NBT, and createFromNbt rebuilds them.
 */
package com.example.feudalrights.religion;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class ReligionManager extends class_18 {

    // Простые типы богов
    public enum God {
        NONE, WAR, NATURE, TRADE // Война, Природа, Торговля
    }

    private final Map<UUID, God> playerGods = new HashMap<>();
    private final Map<UUID, Integer> playerFaith = new HashMap<>(); // 0-1000

    /**
     * Choosing any god, even the current one again, resets faith to 0.
     */
    public void setGod(UUID player, God god) {
        playerGods.put(player, god);
        playerFaith.put(player, 0);
        method_80();
    }

    public God getGod(UUID player) {
        return playerGods.getOrDefault(player, God.NONE);
    }

    public int getFaith(UUID player) {
        return playerFaith.getOrDefault(player, 0);
    }

    public void addFaith(UUID player, int amount) {
        // Players without a god gain nothing. The sum is capped at 1000, so 990 plus 30 stores
        // 1000, and negative amounts have no floor.
        if (getGod(player) == God.NONE) return;
        int current = getFaith(player);
        playerFaith.put(player, Math.min(1000, current + amount));
        method_80();
    }

    /**
     * Succeeds only with enough faith: 50 against a cost of 60 returns false and leaves 50. The
     * god is not checked here.
     */
    public boolean consumeFaith(UUID player, int amount) {
        int current = getFaith(player);
        if (current >= amount) {
            playerFaith.put(player, current - amount);
            method_80();
            return true;
        }
        return false;
    }

    // --- Сохранение ---
    public static ReligionManager getServerState(class_3218 world) {
        // The state is looked up through world.method_8503().method_30002() rather than the passed
        // world. It is created with the no-argument constructor when absent, or loaded by
        // createFromNbt.
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(ReligionManager::new, ReligionManager::createFromNbt, null),
                "feudal_religion");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 godsTag = new class_2487();
        playerGods.forEach((uuid, god) -> godsTag.method_10582(uuid.toString(), god.name()));
        nbt.method_10566("Gods", godsTag);

        class_2487 faithTag = new class_2487();
        playerFaith.forEach((uuid, val) -> faithTag.method_10569(uuid.toString(), val));
        nbt.method_10566("Faith", faithTag);

        return nbt;
    }

    public static ReligionManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        ReligionManager rm = new ReligionManager();
        if (nbt.method_10545("Gods")) {
            class_2487 godsTag = nbt.method_10562("Gods");
            for (String key : godsTag.method_10541()) {
                // An unknown god name makes God.valueOf throw, so renaming or removing a God
                // constant breaks loading of existing saves; a malformed key makes UUID.fromString
                // throw.
                rm.playerGods.put(UUID.fromString(key), God.valueOf(godsTag.method_10558(key)));
            }
        }
        if (nbt.method_10545("Faith")) {
            class_2487 faithTag = nbt.method_10562("Faith");
            for (String key : faithTag.method_10541()) {
                // Loaded values are kept as saved, without the 1000 cap.
                rm.playerFaith.put(UUID.fromString(key), faithTag.method_10550(key));
            }
        }
        return rm;
    }
}
