package com.example.feudalrights.skills;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

/**
 * Stamina per player, 0 to MAX, held in memory only; a player never seen has full stamina.
 * StaminaHandler regenerates it and syncs the client.
 */
public class StaminaManager {
    public static final float MAX = 100.0f;
    private static final Map<UUID, Float> stamina = new HashMap<>();

    public static float getStamina(UUID id) { return stamina.getOrDefault(id, MAX); }

    /** Clamped to 0..MAX. */
    public static void setStamina(UUID id, float value) { stamina.put(id, Math.max(0.0f, Math.min(MAX, value))); }

    /** All or nothing: takes the amount and returns true, or takes nothing and returns false. */
    public static boolean consume(class_3222 player, float amount) {
        float current = getStamina(player.method_5667());
        if (current < amount) return false;
        setStamina(player.method_5667(), current - amount);
        return true;
    }
}
