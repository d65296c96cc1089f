/*
 * Keeps a saved set of player UUIDs that have been granted access, stored under the key
 * "feudal_access" in the state manager of one world taken from the server. getServerState returns
 * that shared instance, built either by the plain constructor or by createFromNbt from saved data.
 * grantAccess and revokeAccess change the set, and method_75 and createFromNbt convert it to and
 * from a list of strings.
 */
package com.example.feudalrights.handler;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class AccessManager extends class_18 {
    private final Set<UUID> allowedPlayers = new HashSet<>();

    public static AccessManager getServerState(MinecraftServer server) {
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        return (AccessManager) stateManager.method_17924(
                new class_18.class_8645<>(AccessManager::new, AccessManager::createFromNbt, null),
                "feudal_access"
        );
    }

    public boolean hasAccess(UUID playerUuid) {
        return allowedPlayers.contains(playerUuid);
    }

    public void grantAccess(UUID playerUuid) {
        // method_80 runs only when the set really changed, so a duplicate grant, or revoking a
        // UUID that is absent, does nothing more.
        if (allowedPlayers.add(playerUuid)) {
            this.method_80();
        }
    }

    public void revokeAccess(UUID playerUuid) {
        if (allowedPlayers.remove(playerUuid)) {
            this.method_80();
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        // HashSet order is unspecified, so the order of the saved list carries no meaning.
        for (UUID uuid : allowedPlayers) {
            list.add(class_2519.method_23256(uuid.toString()));
        }
        nbt.method_10566("allowed_players", list);
        return nbt;
    }

    public static AccessManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        AccessManager state = new AccessManager();
        class_2499 list = nbt.method_10554("allowed_players", 8); // 8 = String tag
        for (int i = 0; i < list.size(); i++) {
            try {
                // An entry that is not a valid UUID string is skipped silently, so one bad value
                // does not stop the rest from loading.
                state.allowedPlayers.add(UUID.fromString(list.method_10608(i)));
            } catch (IllegalArgumentException ignored) {}
        }
        return state;
    }
}
