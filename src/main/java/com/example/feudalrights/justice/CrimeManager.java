package com.example.feudalrights.justice;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Crimes per player, prisoners with their release time (overworld ticks) and the prison location,
 * saved with the world under "feudal_crimes".
 */
public class CrimeManager extends class_18 {
    // Each unlawful kill costs 10 honour, so the sixth passes the guide's line of honour below -50.
    public static final int OUTLAW_CRIMES = 6;

    private final Map<UUID, Integer> crimes = new HashMap<>();
    private final Map<UUID, Long> prisoners = new HashMap<>();
    @Nullable private class_2338 prison;

    public static CrimeManager getServerState(class_3218 world) {
        // Always the overworld's state, so every world shares one record.
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(CrimeManager::new, CrimeManager::createFromNbt, null), "feudal_crimes");
    }

    public void addCrime(UUID player, int amount) {
        crimes.merge(player, amount, Integer::sum);
        method_80();
    }

    public int getCrimes(UUID player) { return crimes.getOrDefault(player, 0); }
    public boolean isOutlaw(UUID player) { return getCrimes(player) >= OUTLAW_CRIMES; }

    @Nullable public class_2338 getPrisonLocation() { return prison; }
    public void setPrisonLocation(class_2338 pos) { prison = pos; method_80(); }

    /**
     * The sentence replaces the crimes: the record is wiped, and the player waits out the given
     * minutes at the prison (when one is set).
     */
    public void imprisonPlayer(class_3222 player, int minutes) {
        class_3218 overworld = player.method_5682().method_30002();
        crimes.remove(player.method_5667());
        prisoners.put(player.method_5667(), overworld.method_8510() + minutes * 1200L);
        method_80();
        if (prison != null) player.method_14251(overworld, prison.method_10263() + 0.5, prison.method_10264(), prison.method_10260() + 0.5, player.method_36454(), player.method_36455());
    }

    public boolean isPrisoner(UUID player) { return prisoners.containsKey(player); }
    public long getReleaseTime(UUID player) { return prisoners.getOrDefault(player, 0L); }

    /** Frees the player and sends them to the overworld spawn. */
    public void releasePlayer(class_3222 player) {
        if (prisoners.remove(player.method_5667()) == null) return;
        method_80();
        class_3218 overworld = player.method_5682().method_30002();
        class_2338 spawn = overworld.method_43126();
        player.method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, player.method_36454(), player.method_36455());
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 crimesTag = new class_2487();
        crimes.forEach((uuid, n) -> crimesTag.method_10569(uuid.toString(), n));
        nbt.method_10566("Crimes", crimesTag);
        class_2487 prisonersTag = new class_2487();
        prisoners.forEach((uuid, t) -> prisonersTag.method_10544(uuid.toString(), t));
        nbt.method_10566("Prisoners", prisonersTag);
        if (prison != null) nbt.method_10544("Prison", prison.method_10063());
        return nbt;
    }

    public static CrimeManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        CrimeManager cm = new CrimeManager();
        class_2487 crimesTag = nbt.method_10562("Crimes");
        for (String key : crimesTag.method_10541()) cm.crimes.put(UUID.fromString(key), crimesTag.method_10550(key));
        class_2487 prisonersTag = nbt.method_10562("Prisoners");
        for (String key : prisonersTag.method_10541()) cm.prisoners.put(UUID.fromString(key), prisonersTag.method_10537(key));
        if (nbt.method_10545("Prison")) cm.prison = class_2338.method_10092(nbt.method_10537("Prison"));
        return cm;
    }
}
