/*
 * Checks the server rules of estates and the kingdom through commands, payloads, attacks and block
 * use: entry passes, naming and trust, pledges that build a lord and king hierarchy, decrees,
 * crown tax, wars, chunk claims from the map, protection, zone sync, chat channels and server
 * estates. kingdom builds a realm of four lords for each test that needs a king. Most checks read
 * the last chat line a player received, so each such assertion depends on the step right before
 * it.
 */
package com.example.feudalrights.estate;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.gui.KingdomMapScreen;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import host.Host;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class EstateJobsTest extends EstateTestBase {
    /**
     * Reads the game mode that the entry pass checks compare.
     */
    private static class_1934 mode(class_3222 p) { return p.field_13974.method_14257(); }

    @Test
    void entryPassComesOnlyFromTheOperatorAndTakesEffectOnRejoin() {
        // A guest without a pass joins in a different mode from a passed player and is told he
        // lacks the entry pass.
        class_3222 guest = join("Guest", false);
        assertEquals(class_1934.field_9216, mode(guest));
        assertTrue(told(guest).contains("нет Грамоты на въезд"));
        // The guest's own grant has no effect after rejoining; only the operator's grant counts,
        // and the mode changes only on the next join.
        Host.command(guest, "/kingdom pass grant Guest");
        Host.leave(guest);
        guest = Host.join("Guest");
        assertEquals(class_1934.field_9216, mode(guest), "a player cannot grant himself the pass");
        Host.command(op, "/kingdom pass grant Guest");
        assertTrue(told(op).contains("Грамота на въезд выдана: Guest"));
        Host.leave(guest);
        guest = Host.join("Guest");
        assertEquals(class_1934.field_9215, mode(guest));
        assertTrue(told(guest).contains("Добро пожаловать, Лорд!"));
        // Revoking returns him to the restricted mode on his next join, while the operator rejoins
        // in the full mode without a pass.
        Host.command(op, "/kingdom pass revoke Guest");
        Host.leave(guest);
        assertEquals(class_1934.field_9216, mode(Host.join("Guest")));
        Host.leave(op);
        assertEquals(class_1934.field_9215, mode(Host.join("Op")), "an operator needs no pass");
    }

    @Test
    void estateCommandsActOnTheSendersEstate() {
        class_3222 anna = lord("Anna", 8, 8), bob = lord("Bob", 200, 200), carl = citizen("Carl");
        assertTrue(told(anna).contains("Поместье основано!"));
        // Estate commands act on the sender's own estate, so a citizen without one is refused.
        Host.command(carl, "/estate name Хутор");
        assertEquals("§cУ вас нет поместья!", last(carl));
        Host.command(anna, "/estate name Вольный Город");
        assertEquals("Вольный Город", estate(anna).getName());
        Host.command(anna, "/estate trust Carl");
        assertTrue(estate(anna).isTrusted(carl.method_5667()));
        // A repeated trust and a repeated kick each bring a notice instead of a change.
        Host.command(anna, "/estate trust Carl");
        assertTrue(last(anna).contains("уже имеет доступ"));
        Host.command(anna, "/estate kick Carl");
        assertFalse(estate(anna).isTrusted(carl.method_5667()));
        Host.command(anna, "/estate kick Carl");
        assertTrue(last(anna).contains("не состоит"));
        // Pledging to oneself and to someone without an estate are refused; the pledge to Bob sets
        // Anna's liege and gives Bob a title, and a repeat is refused.
        Host.command(anna, "/estate pledge Anna");
        assertTrue(last(anna).contains("самому себе"));
        Host.command(anna, "/estate pledge Carl");
        assertTrue(last(anna).contains("нет поместья"));
        Host.command(anna, "/estate pledge Bob");
        assertEquals(bob.method_5667(), estate(anna).getLiegeId());
        assertTrue(last(bob).contains("Anna присягнул вам на верность. Ваш титул: Фримен"));
        Host.command(anna, "/estate pledge Bob");
        assertTrue(last(anna).contains("уже вассал"));
    }

    /** King over four lords of ten vassals each; returns king, then the lords. */
    private List<class_3222> kingdom() {
        // Lords sit 1000 blocks apart on x and each vassal 64 blocks further along z from its
        // lord, so the estates lie apart.
        List<class_3222> out = new ArrayList<>(List.of(lord("King", 0, 0)));
        for (int l = 0; l < 4; l++) {
            class_3222 lord = lord("L" + l, 1000 * (l + 1), 0);
            for (int v = 0; v < 10; v++) Host.command(lord("V" + l + v, 1000 * (l + 1), 64 * (v + 1)), "/estate pledge L" + l);
            // Ten pledges give a lord the title Лорд; the four lords' pledges then make the king's
            // title Король, as the decree test checks.
            assertEquals("Лорд", em.getTitle(lord.method_5667()));
            Host.command(lord, "/estate pledge King");
            out.add(lord);
        }
        return out;
    }

    @Test
    void pledgesCrownAKingWhoseDecreeForbidsDuelsOutsideWar() {
        List<class_3222> k = kingdom();
        class_3222 king = k.get(0), l0 = k.get(1), l1 = k.get(2);
        assertEquals("Король", em.getTitle(king.method_5667()));
        Host.serve(l0);
        // The decree payload goes out as the served player: from a lord it leaves the decree NONE,
        // from the king it sets PEACE and reaches another lord.
        ClientPlayNetworking.send(new ModNetworking.SetDecreePayload("PEACE"));
        assertEquals(DecreeManager.Decree.NONE, DecreeManager.getServerState(world).getDecree(), "only the king decrees");
        Host.serve(king);
        ClientPlayNetworking.send(new ModNetworking.SetDecreePayload("PEACE"));
        assertTrue(last(l1).contains("КОРОЛЕВСКИЙ УКАЗ: PEACE"));
        // Under the peace decree an attack between players fails with a notice; a war declared
        // with the 64 coins given lifts it between the two sides.
        assertEquals(class_1269.field_5814, Host.attackEntity(l0, l1));
        assertTrue(last(l0).contains("Королевский мир"));
        give(l0, ModItems.COIN_GOLD, 64);
        Host.command(l0, "/kingdom war declare L1");
        assertEquals(class_1269.field_5812, Host.attackEntity(l0, l1), "war lifts the peace between its sides");
        class_2338 chest = new class_2338(1001, 64, 65); // in V00's estate, whose liege is L0
        world.method_8501(chest, class_2246.field_10034.method_9564());
        // Once V00's estate is protected, the other lord's use of the chest fails, while the king,
        // liege of V00's liege, may still open it.
        protect(Host.server().method_3760().method_14566("V00"));
        assertEquals(class_1269.field_5814, use(l1, chest));
        assertNotEquals(class_1269.field_5814, use(king, chest), "the king may open his vassals' vassals' chests");
    }

    @Test
    void theCrownTaxesVassalsAndOnlyTheKingSetsTheRateAndEmptiesTheTreasury() {
        List<class_3222> k = kingdom();
        class_3222 king = k.get(0), l0 = k.get(1);
        // A lord cannot set the tax; the king's rate of 20 percent is announced to the lords.
        Host.command(l0, "/kingdom tax 20");
        assertTrue(last(l0).contains("Только Король"));
        Host.command(king, "/kingdom tax 20");
        assertTrue(last(l0).contains("налог Короны: 20%"));
        // Withdrawing from the empty treasury only gives a notice.
        Host.command(king, "/kingdom treasury withdraw");
        assertTrue(last(king).contains("Казна пуста"));
        int before = estate(l0).getInfluencePoints();
        protect(l0); // the vassal's hearthstone pays its upkeep coin: one goes to the crown
        assertEquals(before + 1, estate(l0).getInfluencePoints());
        protect(king); // the king pays no one
        Host.command(king, "/kingdom treasury");
        assertTrue(last(king).contains("Королевская казна: 1 "));
        // The single coin moves to the king and leaves the treasury at zero.
        Host.command(king, "/kingdom treasury withdraw");
        assertEquals(1, coins(king));
        assertEquals(0, em.getTreasuryBalance());
    }

    @Test
    void declaredWarScoresKillsAndEndsWithTheWinnerBroadcast() {
        class_3222 anna = lord("Anna", 8, 8), bob = lord("Bob", 200, 200);
        // Declaring war needs 64 coins: with 70 given the declaration leaves 6, and a second
        // declaration while at war is refused.
        Host.command(anna, "/kingdom war declare Bob");
        assertTrue(last(anna).contains("стоит 64"));
        give(anna, ModItems.COIN_GOLD, 70);
        Host.command(anna, "/kingdom war declare Bob");
        assertTrue(last(bob).contains("Anna объявил войну Bob!"));
        assertEquals(6, coins(anna));
        Host.command(anna, "/kingdom war declare Bob");
        assertTrue(last(anna).contains("уже воюете"));
        // After 20 ticks both sides are on the war's boss bar.
        tick(20);
        WarManager.War war = WarManager.getServerState(world).getWar(anna.method_5667(), bob.method_5667());
        assertEquals(Set.of(anna, bob), Set.copyOf(war.bossBar.method_14092()));
        // Anna killing Bob scores the attacker one point; the operator killing Anna is outside the
        // war and scores nothing.
        Host.death(bob, anna.method_48923().method_48802(anna));
        Host.death(anna, op.method_48923().method_48802(op));
        assertEquals(1, war.attackerScore);
        assertEquals(0, war.defenderScore, "a kill by an outsider scores nothing");
        assertEquals("⚔ Атака: 1 vs Защита: 0 ⚔", war.bossBar.method_5414().getString());
        // After 24000 ticks the war ends, the winner is announced, the war is removed and its boss
        // bar emptied.
        tick(24000);
        assertTrue(last(bob).contains("ВОЙНА ОКОНЧЕНА! Победитель: Anna"));
        assertNull(WarManager.getServerState(world).getWar(anna.method_5667(), bob.method_5667()));
        assertTrue(war.bossBar.method_14092().isEmpty());
    }

    /** A frame (the map reads its chunks from the cache), then the right click. */
    private static void rightClick(class_437 map, double x, double y) {
        Host.client().renderScreen(0, 0);
        map.method_25402(x, y, 1);
    }

    @Test
    void mapClicksClaimAndReleaseChunksForInfluence() {
        class_3222 anna = lord("Anna", 8, 8);
        estate(anna).addInfluence(15);
        Host.client().keyPress(GLFW.GLFW_KEY_M);
        tick(1);
        class_437 map = Host.client().field_1755;
        assertInstanceOf(KingdomMapScreen.class, map);
        // cx, cy are the screen pixel of world 0,0, the screen centre minus the player's position
        // at one pixel per block; +24,+8 is then block 24,8 in chunk 1,0.
        double cx = map.field_22789 / 2.0 - Host.client().field_1724.method_23317(), cy = map.field_22790 / 2.0 - Host.client().field_1724.method_23321();
        rightClick(map, cx + 24, cy + 8); // chunk (1, 0)
        assertTrue(estate(anna).getClaimedChunks().contains(class_1923.method_8331(1, 0)));
        // That chunk costs 10, leaving 5 of 15, and the client cache lists two chunks; the next
        // chunk would cost 20.
        assertEquals(5, estate(anna).getInfluencePoints());
        assertEquals(2, FeudalRightsClient.clientMapCache.get(0).chunks().length, "the map update reached the client");
        rightClick(map, cx + 40, cy + 8); // chunk (2, 0) costs 20
        assertTrue(last(anna).contains("Нужно 20 влияния"));
        rightClick(map, cx + 24, cy + 8); // own land without Shift: nothing
        assertEquals(2, estate(anna).getClaimedChunks().size());
        // Shift releases chunk 1,0, leaving only the home chunk on both server and client.
        Host.client().keyDown(GLFW.GLFW_KEY_LEFT_SHIFT);
        rightClick(map, cx + 24, cy + 8);
        Host.client().keyUp(GLFW.GLFW_KEY_LEFT_SHIFT);
        assertEquals(Set.of(class_1923.method_8331(0, 0)), estate(anna).getClaimedChunks());
        assertTrue(last(anna).contains("отказались от земель"));
        assertEquals(1, FeudalRightsClient.clientMapCache.get(0).chunks().length);
    }

    @Test
    void aProtectedEstateLetsInOnlyItsPeople() {
        class_3222 anna = lord("Anna", 8, 8), bob = lord("Bob", 200, 200), carl = citizen("Carl"), dora = lord("Dora", 400, 400), eve = citizen("Eve");
        class_2338 chest = new class_2338(4, 64, 4), door = new class_2338(6, 64, 4);
        world.method_8501(chest, class_2246.field_10034.method_9564());
        place(anna, class_2246.field_10149, door);
        // Before protection, Bob can neither build nor break in Anna's estate, yet can open her
        // chest.
        assertEquals(class_1269.field_5814, place(bob, class_2246.field_10340, new class_2338(2, 64, 2)));
        assertTrue(last(bob).contains("Строительство запрещено"));
        assertTrue(world.method_8320(new class_2338(2, 64, 2)).method_26215());
        assertEquals(class_1269.field_5814, Host.attackBlock(bob, chest, class_2350.field_11036));
        assertTrue(last(bob).contains("не можете ломать"));
        assertEquals(class_1269.field_5811, Host.attackBlock(anna, chest, class_2350.field_11036));
        assertNotEquals(class_1269.field_5814, use(bob, chest), "an unprotected estate's chest opens for anyone");
        Host.closeScreen(bob);
        // Once protected, Bob is refused the chest and the door as another's property.
        protect(anna);
        assertEquals(class_1269.field_5814, use(bob, chest));
        assertEquals(class_1269.field_5814, use(bob, door));
        assertTrue(last(bob).contains("чужая собственность"));
        // Trusted members, an ally by mutual agreement, the lord herself and her new liege may all
        // open the chest.
        Host.command(anna, "/estate trust Carl");
        Host.command(anna, "/kingdom ally Dora");
        Host.command(dora, "/kingdom ally Anna");
        assertTrue(last(anna).contains("Союз с Dora заключён!"));
        Host.command(anna, "/estate pledge Bob");
        for (class_3222 p : List.of(anna, carl, dora, bob)) {
            assertNotEquals(class_1269.field_5814, use(p, chest), p.method_5477().getString());
            Host.closeScreen(p);
        }
        give(dora, ModItems.COIN_GOLD, 64);
        // War on an ally is refused.
        Host.command(dora, "/kingdom war declare Anna");
        assertTrue(last(dora).contains("союзнику"));
        // Eve, a citizen with no rights there, may still place and break a siege ladder and try
        // the chest with a lockpick while sneaking; the lock may yield or the pick may break, so
        // either message passes.
        place(eve, ModBlocks.SIEGE_LADDER, new class_2338(2, 64, 2));
        assertEquals(ModBlocks.SIEGE_LADDER, world.method_8320(new class_2338(2, 64, 2)).method_26204());
        assertEquals(class_1269.field_5811, Host.attackBlock(eve, new class_2338(2, 64, 2), class_2350.field_11036));
        eve.method_6122(class_1268.field_5808, new class_1799(ModItems.LOCKPICK));
        eve.method_5660(true);
        Host.useBlock(eve, class_1268.field_5808, chest, class_2350.field_11036);
        assertTrue(last(eve).matches(".*(Замок поддался|Отмычка сломалась).*"), last(eve));
    }

    @Test
    void zoneSyncTellsTheClientWhenThePlayerEntersOrLeaves() {
        lord("Anna", 200, 200);
        class_3222 bob = citizen("Bob");
        tick(10);
        Host.serve(bob);
        // At 205,199 Bob is inside Anna's estate centred at 200,64,200 with radius 31; at 300,200
        // he is outside and the client's centre is cleared.
        bob.method_5814(205, 64, 199);
        tick(10);
        assertEquals(new class_2338(200, 64, 200), FeudalRightsClient.clientEstateCenter);
        assertEquals(31, FeudalRightsClient.clientEstateRadius);
        bob.method_5814(300, 64, 200);
        tick(10);
        assertNull(FeudalRightsClient.clientEstateCenter);
    }

    @Test
    void chatIsLocalGlobalOrToTheEstate() {
        class_3222 anna = lord("Anna", 8, 8), bob = citizen("Bob"), carl = citizen("Carl");
        anna.method_5814(8, 64, 8);
        bob.method_5814(40, 64, 8);
        carl.method_5814(500, 64, 500);
        op.method_5814(-500, 64, -500);
        // Plain chat reaches nearby players: Bob 32 blocks away hears Anna, Carl far off does not,
        // and a speaker alone is told no one heard.
        Host.chat(anna, "привет");
        assertEquals("§7[L] Anna: §fпривет", last(bob));
        assertFalse(told(carl).contains("привет"));
        Host.chat(carl, "эй");
        assertTrue(last(carl).contains("Вас никто не услышал"));
        // A leading ! sends to everyone with a [G] prefix; # sends to the speaker's estate, is
        // refused outside any estate, and misses Bob at 40,8, outside the radius.
        Host.chat(carl, "!всем");
        assertEquals("§6[G] Carl: §fвсем", last(op));
        Host.chat(carl, "#тайна");
        assertTrue(last(carl).contains("на территории поместья"));
        Host.chat(anna, "#сбор");
        assertEquals("§b[Kingdom] Anna: сбор", last(anna));
        assertFalse(told(bob).contains("сбор"), "Bob stands outside the estate");
    }

    @Test
    void operatorFoundsAServerEstateOverPlayerClaims() {
        class_3222 anna = lord("Anna", 8, 8);
        // A non-operator's admin command founds nothing, and a bad colour is refused with a
        // request for RRGGBB.
        Host.command(anna, "/estate admin 1 none Захват");
        assertEquals(1, em.getAllEstates().size(), "only operators found server estates");
        op.method_5814(24, 64, 8);
        Host.command(op, "/estate admin 1 zz Столица");
        assertTrue(last(op).contains("RRGGBB"));
        // FF5555 is stored with alpha AA as 0xAAFF5555; radius 1 covers 3x3 = 9 chunks around the
        // operator at 24,8, including Anna's chunk, which she loses.
        Host.command(op, "/estate admin 1 FF5555 Столица");
        Estate capital = em.getEstateAt(new class_2338(8, 64, 8));
        assertEquals("Столица", capital.getName());
        assertEquals(0xAAFF5555, capital.getCustomColor());
        assertEquals(9, capital.getClaimedChunks().size());
        assertTrue(estate(anna).getClaimedChunks().isEmpty(), "the server estate takes the land it covers");
    }
}
