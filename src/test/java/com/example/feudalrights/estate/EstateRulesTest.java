/*
 * Exercises estate rules through Estate, EstateManager and WarManager calls, and through
 * chunk-claim payloads sent while Host serves a player. It checks claim adjacency, reach and
 * rising cost, and the arithmetic of protection expiry and its suspension during a siege. It also
 * checks the vassal counts behind the Lord and King titles, and that wars expire with ties going
 * to the defender. Finally it checks that estates, alliances, the decree and wars come back equal
 * after a server save and a reload of the world's stored state. Players and estates come from the
 * operator and helpers set up in EstateTestBase.
 */
package com.example.feudalrights.estate;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.handler.WarHandler;
import com.example.feudalrights.network.ModNetworking;
import host.Host;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class EstateRulesTest extends EstateTestBase {
    @Test
    void claimsNeedFreeAdjacentLandWithinReachAndGrowingInfluence() {
        // The hearthstone at (8, 64, 8) lies in chunk (0, 0), so (1, 1) shares only a corner with
        // the claim, while (1, 0) and then (2, 0) are edge neighbours.
        Estate e = new Estate(UUID.randomUUID(), new class_2338(8, 64, 8));
        assertFalse(e.canClaim(new class_1923(1, 1)), "touching by a corner only");
        assertEquals(10, e.getChunkClaimCost());
        e.claimChunk(new class_1923(1, 0));
        e.claimChunk(new class_1923(2, 0));
        // Two claims raise the price from 10 to 30.
        assertEquals(30, e.getChunkClaimCost());
        assertFalse(e.canClaim(new class_1923(3, 0)), "48 blocks out, level 1 reaches 31");
        // A single upgrade extends reach far enough that the chunk refused just above becomes
        // claimable.
        e.upgrade();
        assertTrue(e.canClaim(new class_1923(3, 0)));
        Estate full = new Estate(UUID.randomUUID(), new class_2338(8, 64, 8));
        // claimArea(1) fills the level 1 allowance, so even an adjacent chunk is refused.
        full.claimArea(1);
        assertFalse(full.canClaim(new class_1923(2, 0)), "level 1 holds 9 chunks");
        class_3222 anna = lord("Anna", 8, 8), carl = citizen("Carl");
        // Bob founds his estate at x = 24, inside chunk (1, 0) next to Anna's, so her later claim
        // on that chunk is refused as already owned, and (0, 2) is refused because it does not
        // touch her land.
        lord("Bob", 24, 8);
        // Influence is set to 100 so that the refusals below are not caused by cost; the unchanged
        // 100 after the unclaim attempt shows that refused requests spent nothing.
        estate(anna).addInfluence(100);
        Host.serve(anna);
        // The reply to each payload is read back as the last message the served player received.
        ClientPlayNetworking.send(new ModNetworking.ClaimChunkPayload(1, 0));
        assertTrue(last(anna).contains("уже занята"));
        ClientPlayNetworking.send(new ModNetworking.ClaimChunkPayload(0, 2));
        assertTrue(last(anna).contains("Нельзя захватить"));
        ClientPlayNetworking.send(new ModNetworking.UnclaimChunkPayload(0, 0));
        assertTrue(estate(anna).contains(new class_2338(8, 64, 8)), "the hearthstone's chunk stays claimed");
        assertEquals(100, estate(anna).getInfluencePoints());
        // Carl is a citizen without an estate, so his claim is refused.
        Host.serve(carl);
        ClientPlayNetworking.send(new ModNetworking.ClaimChunkPayload(0, 5));
        assertTrue(last(carl).contains("нет поместья"));
    }

    @Test
    void protectionRunsFromTheLaterOfNowAndExpiryAndLapsesUnderSiege() {
        // Extending protection adds the duration to whichever is later, the current tick or the
        // old expiry.
        Estate e = new Estate(UUID.randomUUID(), class_2338.field_10980);
        assertFalse(e.isProtected(0));
        e.extendProtection(100, 1000);
        // At tick 500 the expiry of 1100 is still ahead, so the result is 1100 + 1000 = 2100.
        e.extendProtection(500, 1000);
        assertEquals(2100, e.getProtectionExpiryTime());
        // Tick 5000 is past 2100, so the expiry becomes 5000 + 1000 = 6000, and the bound is
        // exclusive: 5999 is covered and 6000 is not.
        e.extendProtection(5000, 1000);
        assertTrue(e.isProtected(5999));
        assertFalse(e.isProtected(6000));
        // A siege from 5000 lasting 200 ticks suspends protection until tick 5200, after which the
        // expiry at 6000 applies again.
        e.startSiege(5000, 200);
        assertFalse(e.isProtected(5199));
        assertTrue(e.isProtected(5200));
    }

    /**
     * Every lord under the king gets ten vassal estates except the fourth, which gets nine, so at
     * first only three of the king's vassals are lords.
     */
    @Test
    void lordsNeedTenVassalEstatesAndKingsFourLords() {
        UUID king = vassal(null);
        List<UUID> lords = new ArrayList<>();
        for (int l = 0; l < 4; l++) {
            UUID lord = vassal(king);
            lords.add(lord);
            for (int v = 0; v < (l == 3 ? 9 : 10); v++) vassal(lord);
        }
        assertEquals("Фримен", em.getTitle(lords.get(3)));
        assertEquals("Лорд", em.getTitle(lords.get(0)));
        assertEquals("Фримен", em.getTitle(king), "three lords make no king");
        assertNull(em.getKingId());
        // A tenth vassal makes the fourth liege a Lord, which gives the king four lords and sets
        // the kingdom's king id.
        vassal(lords.get(3));
        assertEquals("Король", em.getTitle(king));
        assertEquals(king, em.getKingId());
    }

    /**
     * Registers an estate with an empty name for a new owner under the given liege, or under no
     * liege when it is null; each centre is placed 64 blocks further along x, based on the current
     * estate count, so no two estates share land.
     */
    private UUID vassal(UUID liege) {
        UUID id = UUID.randomUUID();
        em.addEstate(id, new class_2338(em.getAllEstates().size() * 64, 64, 0), "");
        em.getEstateByOwner(id).setLiegeId(liege);
        return id;
    }

    @Test
    void warsEndAtTheirEndTimeAndATieGoesToTheDefender() {
        UUID a = citizen("Anna").method_5667(), b = citizen("Bob").method_5667(), c = citizen("Carl").method_5667();
        WarManager wm = WarManager.getServerState(world);
        // Anna's war on Bob began 24000 ticks ago and her war on Carl one tick later, so only the
        // first war has reached its end time.
        wm.declareWar(a, b, world.method_8510() - 24000);
        wm.declareWar(a, c, world.method_8510() - 23999);
        // Bob's 2 points as defender equal Anna's 2 as attacker, and the tie is announced to the
        // operator with Bob as the winner.
        wm.addScore(b, 2);
        wm.addScore(a, 2);
        assertEquals(2, wm.getWar(c, a).attackerScore, "the killer scores in each of his wars");
        WarHandler.endExpiredWars(Host.server(), world);
        assertTrue(last(op).contains("Победитель: Bob"));
        assertFalse(wm.isAtWar(a, b));
        assertTrue(wm.isAtWar(a, c));
    }

    /**
     * Snapshots every persisted estate value into one list so that a reloaded estate can be
     * compared with a single assertEquals; isUnderSiege at 49 and at 50 captures both sides of the
     * siege end, and the banner is compared by its item.
     */
    private static List<Object> fields(Estate e) {
        return List.of(e.getOwnerId(), e.getOwnerPlayerName(), e.getName(), e.getLiegeId(), e.getCustomColor(), e.getLevel(),
                e.getCenter(), e.getClaimedChunks(), e.getInfluencePoints(), e.getEra(), e.getStoredRevelations(), e.getProtectionExpiryTime(),
                e.isUnderSiege(49), e.isUnderSiege(50), e.getStability(), e.getExtraRadiusBought(), e.getBannerStack().method_7909());
    }

    @Test
    void estatesAlliancesDecreeAndWarsSurviveSaveAndReload() {
        class_3222 anna = lord("Anna", 8, 8), bob = lord("Bob", 200, 200), carl = citizen("Carl");
        UUID b = bob.method_5667();
        Estate e = estate(anna);
        e.setName("Град");
        e.setLiegeId(b);
        e.setAdmin(true);
        e.setCustomColor(0xAA112233);
        e.upgrade();
        e.trust(b);
        e.claimChunk(new class_1923(1, 0));
        // Influence alone does not advance the era, but two revelation contributions let
        // tryAdvanceEra succeed.
        assertFalse(e.addInfluence(70), "no revelation yet");
        e.addRevelationContribution();
        e.addRevelationContribution();
        assertTrue(e.tryAdvanceEra());
        e.extendProtection(0, 500);
        // A siege from tick 0 lasting 50 ticks makes the snapshot hold true at 49 and false at 50,
        // and both values must survive the reload.
        e.startSiege(0, 50);
        e.changeStability(-30);
        e.addExtraRadius(5);
        e.setBannerStack(new class_1799(class_1802.field_8620));
        em.addTaxToTreasury(3);
        // Only the mutual requests between Anna and Bob form an alliance; Anna's one-sided request
        // to Carl must not.
        Host.command(anna, "/kingdom ally Bob");
        Host.command(bob, "/kingdom ally Anna");
        Host.command(anna, "/kingdom ally Carl");
        DecreeManager.getServerState(world).setDecree(DecreeManager.Decree.PEACE);
        WarManager.getServerState(world).declareWar(b, carl.method_5667(), 0);
        // Carl defends against Bob, so his 3 points are read back as defenderScore.
        WarManager.getServerState(world).addScore(carl.method_5667(), 3);
        List<Object> before = fields(e);
        // After the save, reloading through method_17983() yields a new EstateManager, as
        // assertNotSame confirms, so every assertion below reads restored data.
        Host.server().save();
        world.method_17983().reload();
        EstateManager m = EstateManager.getServerState(world);
        assertNotSame(em, m);
        assertEquals(before, fields(m.getEstateByOwner(anna.method_5667())));
        assertTrue(m.getEstateByOwner(anna.method_5667()).isTrusted(b));
        assertEquals(3, m.getTreasuryBalance());
        AllianceManager am = AllianceManager.getServerState(world);
        assertTrue(am.areAllied(b, anna.method_5667()));
        assertFalse(am.areAllied(anna.method_5667(), carl.method_5667()));
        assertEquals(DecreeManager.Decree.PEACE, DecreeManager.getServerState(world).getDecree());
        assertEquals(3, WarManager.getServerState(world).getWar(carl.method_5667(), b).defenderScore);
    }
}
