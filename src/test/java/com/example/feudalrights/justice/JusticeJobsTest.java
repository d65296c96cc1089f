/*
 * Scenario tests for the justice-related jobs: killing penalties and prison sentences, outlaw
 * bounties, bounty scrolls and shackles, shrine offerings and miracles, quest contracts, and paid
 * grace and estate growth. Each test acts only through commands, payloads and Host death, use and
 * tick calls on players from JusticeTestBase.citizen. It then checks honour, manager state,
 * inventory counts and the chat lines a player heard.
 */
package com.example.feudalrights.justice;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking.*;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.block.*;
import com.example.feudalrights.registry.*;
import host.Host;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class JusticeJobsTest extends JusticeTestBase {
    @Test
    void unlawfulKillsCostHonourAndOutlawsServeTheirSentence() {
        class_3222 killer = citizen("Killer"), victim = citizen("Victim");
        op.method_5814(100, 70, -40);
        // The prison point is the operator's position, and the confirmation echoes it as "100 70
        // -40".
        cmd(op, "/feudal prison set");
        assertTrue(heard(op, "установлена: 100 70 -40"));
        // kill returns the respawned victim, so the loop reassigns it. Six unlawful kills take
        // honour from 0 to -60, which is 10 per kill.
        for (int i = 0; i < 6; i++) victim = kill(killer, victim);
        assertEquals(-60, honor(killer));
        assertTrue(heard(killer, "Честь: -60"));
        // Killing a spawned peasant costs another 5 honour (-60 to -65) and is named in the chat.
        class_1309 peasant = ModEntities.PEASANT.method_5883(world);
        world.method_8649(peasant);
        Host.death(peasant, world.method_48963().method_48802(killer));
        assertEquals(-65, honor(killer));
        assertTrue(heard(killer, "крестьянина"));
        // The killer is now an outlaw, so his death sends him to prison. He respawns at the prison
        // block's centre: x 100 + 0.5, y 70, z -40 + 0.5.
        killer = kill(victim, killer);
        assertEquals(new class_243(100.5, 70, -39.5), killer.method_19538());
        assertTrue(heard(killer, "ПОЙМАЛИ"));
        // While imprisoned he can neither break a block nor run commands.
        class_2338 wall = place(class_2246.field_10340, 3);
        assertFalse(Host.breakBlock(killer, wall));
        cmd(killer, "/religion choose war");
        assertEquals("§cВ тюрьме нельзя использовать команды.", last(killer));
        // After 5999 ticks he is still held, and 21 more ticks (6020 in all) pass the 6000-tick
        // sentence and free him at (0.5, 64, 0.5).
        tick(5999);
        assertFalse(heard(killer, "Свобода!"));
        tick(21);
        assertTrue(heard(killer, "Свобода!"));
        assertEquals(new class_243(0.5, 64, 0.5), killer.method_19538());
        // Freedom lifts both the block-breaking ban and the command ban.
        assertTrue(Host.breakBlock(killer, wall));
        cmd(killer, "/religion choose war");
        assertTrue(last(killer).contains("Ваш бог"));
    }

    @Test
    void killingAnOutlawPaysHisHeadAndClearsTheHuntersKarma() {
        class_3222 hunter = citizen("Hunter"), outlaw = citizen("Outlaw"), victim = citizen("Victim");
        // One unlawful kill leaves the hunter at -10 honour with a crime on record.
        victim = kill(hunter, victim);
        for (int i = 0; i < 6; i++) victim = kill(outlaw, victim);
        assertEquals(-10, honor(hunter));
        // Killing an outlaw restores the hunter's honour to 0 and clears his crime count.
        kill(hunter, outlaw);
        assertEquals(0, honor(hunter));
        assertEquals(0, CrimeManager.getServerState(world).getCrimes(hunter.method_5667()));
        // The reward is one item of field_8575 that carries a profile component naming the dead
        // outlaw. The loop walks slots from 0 and stops at the first stack holding that component.
        assertEquals(1, count(hunter, class_1802.field_8575));
        class_9296 profile = null;
        for (int i = 0; profile == null; i++) profile = hunter.method_31548().method_5438(i).method_57824(class_9334.field_49617);
        assertEquals(outlaw.method_5667(), profile.comp_2413().getId());
    }

    @Test
    void bountyScrollPointsToTheNearestOutlawAndShacklesBindTheWeakened() {
        class_3222 hunter = citizen("Hunter"), near = citizen("Near"), far = citizen("Far"), victim = citizen("Victim");
        hold(hunter, ModItems.BOUNTY_SCROLL, 1);
        // With no outlaws anywhere, the scroll says there are no criminals.
        Host.useItem(hunter, MAIN);
        assertTrue(heard(hunter, "нет преступников"));
        // Near and Far each reach six kills, so both are outlaws; victim is reassigned after every
        // kill.
        for (int i = 0; i < 6; i++) { victim = kill(near, victim); victim = kill(far, victim); }
        near.method_5814(30, 64, 7);
        far.method_5814(300, 64, 0);
        Host.useItem(hunter, MAIN);
        // The scroll names only the nearer outlaw, with his block X and Z.
        assertTrue(heard(hunter, "на Near [X:30 Z:7]"));
        hold(hunter, ModItems.SHACKLES, 1);
        // At 6 health the target is still too strong: nothing is applied, and amp below 0 means
        // the effect is absent.
        near.method_6033(6);
        Host.useEntity(hunter, near, MAIN);
        assertTrue(heard(hunter, "сильна") && amp(near, class_1294.field_5909) < 0);
        // At 5 health the shackles bind: the effect has amplifier 6, the captive is told, and the
        // shackles leave the hunter's hand.
        near.method_6033(5);
        Host.useEntity(hunter, near, MAIN);
        assertEquals(6, amp(near, class_1294.field_5909));
        assertTrue(heard(near, "ПЛЕН") && hunter.method_6047().method_7960());
    }

    @Test
    void offeringsAtTheShrineAddFaithAndTheMiracleSpendsIt() {
        class_3222 p = citizen("Pilgrim");
        class_2338 pos = place(ModBlocks.SHRINE, 3);
        cmd(p, "/religion choose trade");
        ReligionManager rm = ReligionManager.getServerState(world);
        assertEquals(ReligionManager.God.TRADE, rm.getGod(p.method_5667()));
        hold(p, ModItems.COIN_GOLD, 2);
        // Each use takes one coin from the two-coin stack and adds 250 faith, so two uses give 500
        // and an empty hand.
        use(p, pos);
        use(p, pos);
        assertEquals(500, rm.getFaith(p.method_5667()));
        assertTrue(p.method_6047().method_7960());
        // The miracle spends all 500 faith for an amplifier-2 effect, and the next attempt is
        // refused because faith is 0.
        cmd(p, "/feudal miracle");
        assertEquals(2, amp(p, class_1294.field_5926));
        assertEquals(0, rm.getFaith(p.method_5667()));
        cmd(p, "/feudal miracle");
        assertTrue(heard(p, "Нужно 500 (У вас: 0)"));
    }

    @Test
    void questContractIsTakenAndTurnedInForTheReward() {
        class_3222 p = citizen("Hero");
        // QuestActionPayload(0, 0) takes contract 0, and (0, 1) later turns it in.
        send(p, new QuestActionPayload(0, 0));
        assertTrue(heard(p, "взяли контракт"));
        // The hotbar slot holding the contract item becomes the selected slot before the turn-in.
        for (int i = 0; i < 9; i++) if (p.method_31548().method_5438(i).method_7909() == class_1802.field_8407) p.method_31548().field_7545 = i;
        // 16 + 15 = 31 of field_8511 falls short of the 32 required, so the turn-in is refused.
        slot(p, 10, class_1802.field_8511, 16);
        slot(p, 11, class_1802.field_8511, 15);
        send(p, new QuestActionPayload(0, 1));
        assertTrue(heard(p, "Нужно: 32"));
        // With 9 more (40 in all) the turn-in succeeds. It takes 32 and leaves 8, pays 5 of
        // field_8687 and consumes the contract.
        slot(p, 12, class_1802.field_8511, 9);
        send(p, new QuestActionPayload(0, 1));
        assertEquals(5, count(p, class_1802.field_8687));
        assertEquals(8, count(p, class_1802.field_8511));
        assertEquals(0, count(p, class_1802.field_8407));
    }

    @Test
    void donationsGrantGraceAndExpandTheEstateForTokensOnly() {
        class_3222 p = citizen("Donor");
        // Four tokens fall short of the five that haste costs, and no effect is applied.
        give(p, ModItems.ROYAL_TOKEN, 4);
        cmd(p, "/feudal grace haste");
        assertTrue(heard(p, "Требуется: 5. У вас: 4"));
        assertTrue(amp(p, class_1294.field_5917) < 0);
        // 4 + 17 = 21 tokens; haste costs 5, leaving 16.
        give(p, ModItems.ROYAL_TOKEN, 17);
        cmd(p, "/feudal grace haste");
        assertEquals(1, amp(p, class_1294.field_5917));
        assertEquals(16, count(p, ModItems.ROYAL_TOKEN));
        // Expansion needs an estate, and placing a hearthstone at (0, 63, 0) founds one.
        cmd(p, "/feudal expand");
        assertTrue(heard(p, "нет поместья"));
        hold(p, ModBlocks.HEARTHSTONE.method_8389(), 1);
        use(p, new class_2338(0, 63, 0));
        // With 16 tokens nothing is bought. With 20 tokens one purchase adds 5 radius and takes
        // all 20.
        cmd(p, "/feudal expand");
        assertEquals(0, EstateManager.getServerState(world).getEstateByOwner(p.method_5667()).getExtraRadiusBought());
        give(p, ModItems.ROYAL_TOKEN, 4);
        cmd(p, "/feudal expand");
        assertEquals(5, EstateManager.getServerState(world).getEstateByOwner(p.method_5667()).getExtraRadiusBought());
        assertEquals(0, count(p, ModItems.ROYAL_TOKEN));
    }

}
