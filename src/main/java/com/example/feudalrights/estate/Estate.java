package com.example.feudalrights.estate;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_7225;

/**
 * One estate: its owner, claimed chunks (as chunk longs) and economy. Levels run 0 (outpost) to 5;
 * a new estate is level 1 and holds the chunk of its center.
 */
public class Estate {
    private final UUID ownerId;
    private final class_2338 center;
    private final Set<Long> claimedChunks = new HashSet<>();
    private final Set<UUID> trusted = new HashSet<>();
    private String ownerPlayerName = "";
    private String name = "";
    private UUID liegeId = null;
    private boolean admin = false;
    private int customColor = -1;
    private int level = 1;
    private int influencePoints = 0;
    private Era era = Era.STONE_AGE;
    private int storedRevelations = 0;
    private long protectionExpiryTime = 0;
    private long siegeEndTime = 0;
    private float stability = 100.0f;
    private int extraRadiusBought = 0;
    private class_1799 bannerStack = class_1799.field_8037;

    public Estate(UUID owner, class_2338 center) {
        this.ownerId = owner;
        this.center = center;
        claimedChunks.add(class_1923.method_37232(center));
    }

    // --- OWNER, NAME, RIGHTS ---
    public UUID getOwnerId() { return ownerId; }
    public String getOwnerPlayerName() { return ownerPlayerName; }
    public void setOwnerPlayerName(String n) { this.ownerPlayerName = n; }
    /** An unnamed estate is called after its owner. */
    public String getName() { return name.isEmpty() ? "Поместье " + ownerPlayerName : name; }
    public void setName(String n) { this.name = n; }
    public UUID getLiegeId() { return liegeId; }
    public void setLiegeId(UUID id) { this.liegeId = id; }
    public void setAdmin(boolean a) { this.admin = a; }
    public int getCustomColor() { return customColor; }
    public void setCustomColor(int c) { this.customColor = c; }
    public class_2338 getCenter() { return center; }

    /** The owner always counts as trusted. */
    public boolean isTrusted(UUID playerId) { return ownerId.equals(playerId) || trusted.contains(playerId); }
    public boolean trust(UUID playerId) { return !ownerId.equals(playerId) && trusted.add(playerId); }
    public boolean untrust(UUID playerId) { return trusted.remove(playerId); }

    // --- LAND ---
    public Set<Long> getClaimedChunks() { return claimedChunks; }
    public boolean contains(class_2338 pos) { return claimedChunks.contains(class_1923.method_37232(pos)); }
    public void claimChunk(class_1923 chunk) { claimedChunks.add(chunk.method_8324()); }
    /** The center's chunk stays claimed, since the estate is found through it. */
    public void unclaimChunk(class_1923 chunk) {
        if (chunk.method_8324() != class_1923.method_37232(center)) claimedChunks.remove(chunk.method_8324());
    }

    /** Claims the square of chunks radiusChunks around the center's chunk. */
    public void claimArea(int radiusChunks) {
        int cx = center.method_10263() >> 4, cz = center.method_10260() >> 4;
        for (int dx = -radiusChunks; dx <= radiusChunks; dx++)
            for (int dz = -radiusChunks; dz <= radiusChunks; dz++) claimedChunks.add(class_1923.method_8331(cx + dx, cz + dz));
    }

    /** Reach in blocks from the center: 15 for an outpost, 16 more per level, plus radius bought. */
    public int getRadius() { return 15 + 16 * level + extraRadiusBought; }
    public int getMaxClaims() { return 1 + 8 * level; }

    /**
     * A chunk can be claimed when it is free in this estate, touches a claimed chunk side by side,
     * the claim limit is not reached and its nearest block lies within the radius.
     */
    public boolean canClaim(class_1923 chunk) {
        if (claimedChunks.contains(chunk.method_8324()) || claimedChunks.size() >= getMaxClaims()) return false;
        int x = chunk.field_9181, z = chunk.field_9180;
        boolean adjacent = claimedChunks.contains(class_1923.method_8331(x + 1, z)) || claimedChunks.contains(class_1923.method_8331(x - 1, z))
                || claimedChunks.contains(class_1923.method_8331(x, z + 1)) || claimedChunks.contains(class_1923.method_8331(x, z - 1));
        int dx = Math.max(0, Math.max(x * 16 - center.method_10263(), center.method_10263() - (x * 16 + 15)));
        int dz = Math.max(0, Math.max(z * 16 - center.method_10260(), center.method_10260() - (z * 16 + 15)));
        return adjacent && Math.max(dx, dz) <= getRadius();
    }

    /** Each further chunk costs 10 influence more than the last. */
    public int getChunkClaimCost() { return 10 * claimedChunks.size(); }

    public int getExtraRadiusBought() { return extraRadiusBought; }
    public void addExtraRadius(int amount) { this.extraRadiusBought += amount; }

    // --- LEVEL ---
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public void upgrade() { if (level < 5) level++; }
    public int getUpgradeCostGold() { return 50 * level; }
    public int getUpgradeCostInfluence() { return 100 * level; }
    public int getMaxPopulation() { return 5 + 5 * level; }

    /** Level 1 needs no upkeep (field_8162), levels 2-3 stone, higher levels iron. */
    public class_1792 getRequiredUpkeepMaterial() {
        return level <= 1 ? class_1802.field_8162 : upkeepMaterialFor(level);
    }
    /** Cobblestone up to level 3, iron after (level 1 needs none, but its store takes cobblestone). */
    public static class_1792 upkeepMaterialFor(int level) { return level <= 3 ? class_1802.field_20412 : class_1802.field_8620; }

    // --- INFLUENCE AND ERAS ---
    public int getInfluencePoints() { return influencePoints; }
    public void consumeInfluence(int amount) { influencePoints = Math.max(0, influencePoints - amount); }

    /** Returns true when the added influence let the estate advance an era. */
    public boolean addInfluence(int amount) {
        influencePoints += amount;
        return tryAdvanceEra();
    }

    public Era getEra() { return era; }
    public int getStoredRevelations() { return storedRevelations; }
    public void addRevelationContribution() { storedRevelations++; }

    /** Spends the next era's influence and revelations when both are there. END_AGE never advances. */
    public boolean tryAdvanceEra() {
        Era next = era.next();
        if (next == era || influencePoints < next.influenceCost || storedRevelations < next.revelationsCost) return false;
        influencePoints -= next.influenceCost;
        storedRevelations -= next.revelationsCost;
        era = next;
        return true;
    }

    // --- PROTECTION, STABILITY, SIEGE ---
    public long getProtectionExpiryTime() { return protectionExpiryTime; }
    /** Adds the amount from now, or from the current expiry if that is later. */
    public void extendProtection(long now, long amount) { protectionExpiryTime = Math.max(now, protectionExpiryTime) + amount; }
    /** Protection lapses when paid time runs out and while a siege holds. */
    public boolean isProtected(long worldTime) { return worldTime < protectionExpiryTime && !isUnderSiege(worldTime); }

    public float getStability() { return stability; }
    public void changeStability(float delta) { stability = Math.max(0.0f, Math.min(100.0f, stability + delta)); }

    public boolean isUnderSiege(long worldTime) { return worldTime < siegeEndTime; }
    public void startSiege(long worldTime, int duration) { siegeEndTime = worldTime + duration; }

    public class_1799 getBannerStack() { return bannerStack; }
    public void setBannerStack(class_1799 stack) { bannerStack = stack == null ? class_1799.field_8037 : stack.method_7972(); }

    // --- NBT ---
    public class_2487 writeNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        nbt.method_25927("Owner", ownerId);
        nbt.method_10582("OwnerName", ownerPlayerName);
        nbt.method_10582("Name", name);
        if (liegeId != null) nbt.method_25927("Liege", liegeId);
        nbt.method_10556("Admin", admin);
        nbt.method_10569("Color", customColor);
        nbt.method_10569("Level", level);
        nbt.method_10544("Center", center.method_10063());
        nbt.method_10564("Chunks", claimedChunks.stream().mapToLong(l -> l).toArray());
        class_2499 trustList = new class_2499();
        for (UUID id : trusted) trustList.add(class_2519.method_23256(id.toString()));
        nbt.method_10566("Trusted", trustList);
        nbt.method_10569("Influence", influencePoints);
        nbt.method_10582("Era", era.name());
        nbt.method_10569("Revelations", storedRevelations);
        nbt.method_10544("ProtectionExpiry", protectionExpiryTime);
        nbt.method_10544("SiegeEnd", siegeEndTime);
        nbt.method_10548("Stability", stability);
        nbt.method_10569("ExtraRadius", extraRadiusBought);
        if (!bannerStack.method_7960()) nbt.method_10566("Banner", bannerStack.method_57358(registryLookup));
        return nbt;
    }

    public static Estate fromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        Estate e = new Estate(nbt.method_25926("Owner"), class_2338.method_10092(nbt.method_10537("Center")));
        e.ownerPlayerName = nbt.method_10558("OwnerName");
        e.name = nbt.method_10558("Name");
        if (nbt.method_25928("Liege")) e.liegeId = nbt.method_25926("Liege");
        e.admin = nbt.method_10577("Admin");
        e.customColor = nbt.method_10550("Color");
        e.level = nbt.method_10550("Level");
        e.claimedChunks.clear();
        for (long l : nbt.method_10565("Chunks")) e.claimedChunks.add(l);
        class_2499 trustList = nbt.method_10554("Trusted", 8);
        for (int i = 0; i < trustList.size(); i++) e.trusted.add(UUID.fromString(trustList.method_10608(i)));
        e.influencePoints = nbt.method_10550("Influence");
        e.era = Era.valueOf(nbt.method_10558("Era"));
        e.storedRevelations = nbt.method_10550("Revelations");
        e.protectionExpiryTime = nbt.method_10537("ProtectionExpiry");
        e.siegeEndTime = nbt.method_10537("SiegeEnd");
        e.stability = nbt.method_10583("Stability");
        e.extraRadiusBought = nbt.method_10550("ExtraRadius");
        if (nbt.method_10545("Banner")) e.bannerStack = class_1799.method_57359(registryLookup, nbt.method_10562("Banner"));
        return e;
    }
}
