/*
 * Holds every estate along with a king treasury, a tax rate and a royal income as one saved state,
 * stored under the key "feudal_estates". Titles are not stored; they are recomputed on each call
 * from the liege links between estates, so they change as soon as vassals join or leave. Every
 * method that changes data ends with method_80. method_75 writes the state out and createFromNbt
 * rebuilds it. Money is kept in hundredths and shown divided by 100.
 */
package com.example.feudalrights.estate;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class EstateManager extends class_18 {
    private final List<Estate> estates = new ArrayList<>();
    private long kingTreasury = 0;
    private double taxRate = 0.10;
    private long royalIncome = 0;

    // --- TITLES LOGIC ---
    public String getTitle(UUID playerId) {
        // King is tested first, so a player who meets both tests gets "Король". A king need not be
        // a lord, because four lord vassals can be fewer than ten vassals.
        if (isKing(playerId)) return "Король";
        if (isLord(playerId)) return "Лорд";
        return "Фримен";
    }

    public boolean isLord(UUID playerId) {
        // Counts estates naming this player as liege, not distinct owners, so one vassal with
        // three estates adds three.
        int vassals = getVassalCount(playerId);
        return vassals >= 10;
    }

    /**
     * Needs four vassal estates whose owners are lords. Each isLord call rescans all estates, so
     * the cost grows with the square of the estate count.
     */
    public boolean isKing(UUID playerId) {
        int lordVassals = 0;
        for (Estate vassalEstate : estates) {
            if (playerId.equals(vassalEstate.getLiegeId())) {
                if (isLord(vassalEstate.getOwnerId())) {
                    lordVassals++;
                }
            }
        }
        return lordVassals >= 4;
    }

    public UUID getKingId() {
        // Returns the first qualifying owner in list order, even if several players qualify, and
        // returns null when none do. Each isKing call adds another full scan.
        for (Estate e : estates) {
            if (isKing(e.getOwnerId())) return e.getOwnerId();
        }
        return null;
    }

    private int getVassalCount(UUID liegeId) {
        int count = 0;
        for (Estate e : estates) {
            // Estates whose liege is null never match, because equals(null) is false. liegeId
            // itself must be non-null.
            if (liegeId.equals(e.getLiegeId())) count++;
        }
        return count;
    }

    public Estate getEstateByOwner(UUID ownerId) {
        // The main estate is found before an outpost (level 0), whichever was placed first.
        for (Estate e : estates) {
            if (e.getOwnerId().equals(ownerId) && e.getLevel() > 0) return e;
        }
        // This fallback only runs when every estate of this owner has level 0 or lower.
        for (Estate e : estates) {
            if (e.getOwnerId().equals(ownerId)) return e;
        }
        return null;
    }

    public Estate getEstateForPlayer(UUID playerId) {
        // An owned estate always wins over one where the player is merely trusted. Among trusted
        // estates, the first in the list is returned.
        for (Estate e : estates) {
            if (e.getOwnerId().equals(playerId)) return e;
        }
        for (Estate e : estates) {
            if (e.isTrusted(playerId)) return e;
        }
        return null;
    }

    public Estate getEstateAt(class_2338 pos) {
        // The key from method_37232 is looked up in each estate's claimed chunks. If claims
        // overlap, the earlier estate in the list wins.
        long chunkLong = class_1923.method_37232(pos);
        for (Estate e : estates) {
            if (e.getClaimedChunks().contains(chunkLong)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns a new list, so adding or removing entries does not touch the manager, but the Estate
     * objects are shared.
     */
    public List<Estate> getAllEstates() { return new ArrayList<>(estates); }

    public void addEstate(UUID owner, class_2338 center, String ownerName) {
        // There is no check for an existing estate of this owner, or for overlap with existing
        // claims.
        Estate newEstate = new Estate(owner, center);
        newEstate.setOwnerPlayerName(ownerName);
        estates.add(newEstate);
        this.method_80();
    }

    // --- ADMIN SPAWN ---
    public void createAdminEstate(UUID ownerId, class_2338 center, String name, int radiusChunks, int color) {
        Estate estate = new Estate(ownerId, center);
        estate.setName(name);
        estate.setOwnerPlayerName("§c[SERVER]");
        estate.setAdmin(true);
        estate.setCustomColor(color);
        estate.setLevel(5);

        // Claim initial area immediately
        estate.claimArea(radiusChunks);

        // Take the new claims away from existing estates
        long[] newClaims = estate.getClaimedChunks().stream().mapToLong(l->l).toArray();
        // This runs before the add, so the loop does not strip the new estate's own claims.
        for (Estate existing : estates) {
            for (long chunk : newClaims) {
                existing.getClaimedChunks().remove(chunk);
            }
        }

        estates.add(estate);
        this.method_80();
    }

    public void removeEstate(class_2338 center) {
        // Every estate with this exact center is removed, not just the first.
        estates.removeIf(e -> e.getCenter().equals(center));
        this.method_80();
    }

    // --- SYNC ---
    public void updatePlayerName(UUID playerId, String playerName) {
        boolean changed = false;
        for (Estate estate : estates) {
            if (estate.getOwnerId().equals(playerId)) {
                // method_80 runs only when some name actually differs, so repeated syncs with the
                // same name do not trigger it. getOwnerPlayerName must not return null here.
                if (!estate.getOwnerPlayerName().equals(playerName)) {
                    estate.setOwnerPlayerName(playerName);
                    changed = true;
                }
            }
        }
        if (changed) this.method_80();
    }

    public void addTaxToTreasury(int amount) {
        // The amount is stored in hundredths, so 7 becomes 700. The multiplication is done in int
        // before widening, so amounts above about 21 million overflow.
        this.kingTreasury += (amount * 100);
        this.method_80();
    }

    public void playerPaidTax(UUID ownerId, int amountPaid, MinecraftServer server) {
        for (Estate e : estates) {
            if (e.getOwnerId().equals(ownerId)) {
                // Influence grows by 1 per payment regardless of amountPaid, and only for the
                // first estate this owner has in the list. A broadcast is sent only when
                // addInfluence returns true and a server is given.
                boolean advanced = e.addInfluence(1);
                if (advanced && server != null) {
                    server.method_3760().method_43514(class_2561.method_43470("§eВладение " + e.getName() + " достигло эры: " + e.getEra().name), false);
                }
                break;
            }
        }
        // With amountPaid 25 and taxRate 0.10, 25 × 0.10 × 100 gives 250 hundredths. This goes
        // into royalIncome, not kingTreasury.
        long kingShare = (long)(amountPaid * taxRate * 100);
        this.royalIncome += kingShare;
        this.method_80();
    }

    /**
     * Integer division drops the hundredths, so 250 reads as 2.
     */
    public long getTreasuryBalance() { return kingTreasury / 100; }
    public long withdrawTreasury() {
        long amount = kingTreasury / 100;
        // The reset discards any remainder below 100, so with 250 stored the call returns 2 and
        // the other 50 hundredths are gone.
        this.kingTreasury = 0;
        this.method_80();
        return amount;
    }
    /**
     * The rate is stored as given, with no range check.
     */
    public void setTaxRate(double rate) { this.taxRate = rate; this.method_80(); }

    public static EstateManager getServerState(class_3218 world) {
        // The passed world is only used to reach the server, and the state is fetched from the
        // storage of the server's method_30002 world. Callers passing different worlds therefore
        // resolve the same storage.
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(EstateManager::new, EstateManager::createFromNbt, null), "feudal_estates"
        );
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Each estate writes itself into a fresh compound, followed by the three money fields.
        class_2499 list = new class_2499();
        for (Estate estate : estates) list.add(estate.writeNbt(new class_2487(), registryLookup));
        nbt.method_10566("Estates", list);
        nbt.method_10544("Treasury", kingTreasury);
        nbt.method_10549("TaxRate", taxRate);
        nbt.method_10544("RoyalIncome", royalIncome);
        return nbt;
    }

    public static EstateManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        EstateManager m = new EstateManager();
        // Type 10 restricts the read to compound entries.
        class_2499 list = nbt.method_10554("Estates", 10);
        for (int i = 0; i < list.size(); i++) m.estates.add(Estate.fromNbt(list.method_10602(i), registryLookup));
        m.kingTreasury = nbt.method_10537("Treasury");
        // TaxRate and RoyalIncome are read only under a method_10545 check, otherwise keeping the
        // defaults 0.10 and 0. Treasury is read without that check.
        if (nbt.method_10545("TaxRate")) m.taxRate = nbt.method_10574("TaxRate");
        if (nbt.method_10545("RoyalIncome")) m.royalIncome = nbt.method_10537("RoyalIncome");
        return m;
    }
}
