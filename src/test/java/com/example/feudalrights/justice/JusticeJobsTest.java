package com.example.feudalrights.justice;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.ClientMarketManager;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.item.WalletItem;
import com.example.feudalrights.network.ModNetworking.*;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.util.TemperatureHelper;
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
        cmd(op, "/feudal prison set");
        assertTrue(heard(op, "установлена: 100 70 -40"));
        for (int i = 0; i < 6; i++) victim = kill(killer, victim);
        assertEquals(-60, honor(killer));
        assertTrue(heard(killer, "Честь: -60"));
        class_1309 peasant = ModEntities.PEASANT.method_5883(world);
        world.method_8649(peasant);
        Host.death(peasant, world.method_48963().method_48802(killer));
        assertEquals(-65, honor(killer));
        assertTrue(heard(killer, "крестьянина"));
        killer = kill(victim, killer);
        assertEquals(new class_243(100.5, 70, -39.5), killer.method_19538());
        assertTrue(heard(killer, "ПОЙМАЛИ"));
        tick(5999);
        assertFalse(heard(killer, "Свобода!"));
        tick(21);
        assertTrue(heard(killer, "Свобода!"));
        assertEquals(new class_243(0.5, 64, 0.5), killer.method_19538());
    }

    @Test
    void bountyScrollPointsToTheNearestOutlawAndShacklesBindTheWeakened() {
        class_3222 hunter = citizen("Hunter"), near = citizen("Near"), far = citizen("Far"), victim = citizen("Victim");
        hold(hunter, ModItems.BOUNTY_SCROLL, 1);
        Host.useItem(hunter, MAIN);
        assertTrue(heard(hunter, "нет преступников"));
        for (int i = 0; i < 6; i++) { victim = kill(near, victim); victim = kill(far, victim); }
        near.method_5814(30, 64, 7);
        far.method_5814(300, 64, 0);
        Host.useItem(hunter, MAIN);
        assertTrue(heard(hunter, "на Near [X:30 Z:7]"));
        hold(hunter, ModItems.SHACKLES, 1);
        near.method_6033(6);
        Host.useEntity(hunter, near, MAIN);
        assertTrue(heard(hunter, "сильна") && amp(near, class_1294.field_5909) < 0);
        near.method_6033(5);
        Host.useEntity(hunter, near, MAIN);
        assertEquals(6, amp(near, class_1294.field_5909));
        assertTrue(heard(near, "ПЛЕН") && hunter.method_6047().method_7960());
    }

    @Test
    void guildMembersDonateAtTheTableAndGetTierEffects() {
        class_3222 founder = citizen("Founder"), member = citizen("Member");
        cmd(founder, "/feudal guild found Iron Hand");
        cmd(member, "/feudal guild join iron hand");
        assertTrue(heard(member, "гильдию Iron Hand!"));
        class_2338 pos = place(ModBlocks.GUILD_TABLE, 5);
        GuildTableBlockEntity table = at(pos);
        table.method_5447(0, st(class_1802.field_22020, 20));
        send(member, new GuildActionPayload(pos));
        assertTrue(heard(member, "+10000 XP") && table.method_5438(0).method_7960());
        assertEquals("Iron Hand 5 0/5000", FeudalRightsClient.clientGuildName + " " + FeudalRightsClient.clientGuildLevel + " " + FeudalRightsClient.clientGuildXp + "/" + FeudalRightsClient.clientGuildMaxXp);
        tick(100);
        assertEquals(0, amp(founder, class_1294.field_5910));
        assertEquals(1, amp(founder, class_1294.field_5917));
        assertEquals(-1, amp(founder, class_1294.field_5926));
    }

    @Test
    void offeringsAtTheShrineAddFaithAndTheMiracleSpendsIt() {
        class_3222 p = citizen("Pilgrim");
        class_2338 pos = place(ModBlocks.SHRINE, 3);
        cmd(p, "/religion choose trade");
        ReligionManager rm = ReligionManager.getServerState(world);
        assertEquals(ReligionManager.God.TRADE, rm.getGod(p.method_5667()));
        hold(p, ModItems.COIN_GOLD, 2);
        use(p, pos);
        use(p, pos);
        assertEquals(500, rm.getFaith(p.method_5667()));
        assertTrue(p.method_6047().method_7960());
        cmd(p, "/feudal miracle");
        assertEquals(2, amp(p, class_1294.field_5926));
        assertEquals(0, rm.getFaith(p.method_5667()));
        cmd(p, "/feudal miracle");
        assertTrue(heard(p, "Нужно 500 (У вас: 0)"));
    }

    @Test
    void exportTableSellsLicenceBuysAndSellsAtMarketPrices() {
        class_3222 p = citizen("Trader");
        p.method_5814(7, 64, 2);
        class_2338 pos = place(ModBlocks.EXPORT_TABLE, 7);
        ExportTableBlockEntity table = at(pos);
        give(p, ModItems.COIN_SILVER, 3);
        send(p, new EstateActionPayload(pos, 99));
        assertTrue(heard(p, "Нужно 64"));
        give(p, ModItems.COIN_BRONZE, 20);
        send(p, new EstateActionPayload(pos, 99));
        assertTrue(heard(p, "Лицензия") && ClientMarketManager.isActivated());
        assertEquals(4, count(p, ModItems.COIN_BRONZE));
        assertEquals(4, money(p));
        assertEquals(11, ClientMarketManager.getItems().size());
        table.method_5447(0, st(class_1802.field_8620, 64));
        send(p, new ExportSellPayload(pos));
        assertEquals(6, count(p, ModItems.COIN_GOLD));
        assertEquals(4 + 64 * 25, money(p));
        assertTrue(ClientMarketManager.getItems().contains(new MarketItemData("minecraft:iron_ingot", 27, 17, 64)));
        send(p, new MarketTransactionPayload(pos, "minecraft:iron_ingot", 10, true));
        assertEquals(10, table.method_5438(1).method_7947());
        assertEquals(4 + 64 * 25 - 270, money(p));
    }

    @Test
    void stallOwnerSetsThePriceAndABuyerPaysInCoins() {
        class_3222 owner = citizen("Owner"), buyer = citizen("Buyer");
        class_2338 pos = place(ModBlocks.MARKET_STALL, 9);
        MarketBlockEntity stall = at(pos);
        use(owner, pos);
        assertTrue(stall.isOwner(owner));
        send(owner, new MarketConfigPayload(pos, 3));
        stall.method_5447(0, st(class_1802.field_8229, 10));
        stall.method_5447(5, st(ModItems.COIN_GOLD, 2));
        send(buyer, new MarketBuyPayload(pos));
        assertTrue(heard(buyer, "(Нужно: 3)"));
        stall.method_5447(5, st(ModItems.COIN_GOLD, 4));
        send(buyer, new MarketBuyPayload(pos));
        assertEquals("9 0 0 0 3 1 1", counts(stall));
    }

    @Test
    void walletTakesAllCoinsAndGivesOneOfEachBack() {
        class_3222 p = citizen("Miser");
        hold(p, ModItems.WALLET, 1);
        give(p, ModItems.COIN_BRONZE, 3);
        give(p, ModItems.COIN_SILVER, 2);
        give(p, ModItems.COIN_GOLD, 1);
        send(p, new WalletActionPayload(0, 0));
        assertEquals(291, WalletItem.getBalance(p.method_6047()));
        assertEquals(0, money(p));
        for (int type = 1; type <= 3; type++) send(p, new WalletActionPayload(1, type));
        assertEquals(18, WalletItem.getBalance(p.method_6047()));
        assertEquals(273, money(p));
        send(p, new WalletActionPayload(1, 3));
        assertEquals(18, WalletItem.getBalance(p.method_6047()));
        assertEquals(273, money(p));
    }

    @Test
    void questContractIsTakenAndTurnedInForTheReward() {
        class_3222 p = citizen("Hero");
        send(p, new QuestActionPayload(0, 0));
        assertTrue(heard(p, "взяли контракт"));
        for (int i = 0; i < 9; i++) if (p.method_31548().method_5438(i).method_7909() == class_1802.field_8407) p.method_31548().field_7545 = i;
        slot(p, 10, class_1802.field_8511, 16);
        slot(p, 11, class_1802.field_8511, 15);
        send(p, new QuestActionPayload(0, 1));
        assertTrue(heard(p, "Нужно: 32"));
        slot(p, 12, class_1802.field_8511, 9);
        send(p, new QuestActionPayload(0, 1));
        assertEquals(5, count(p, class_1802.field_8687));
        assertEquals(8, count(p, class_1802.field_8511));
        assertEquals(0, count(p, class_1802.field_8407));
    }

    @Test
    void donationsGrantGraceAndExpandTheEstateForTokensOnly() {
        class_3222 p = citizen("Donor");
        give(p, ModItems.ROYAL_TOKEN, 4);
        cmd(p, "/feudal grace haste");
        assertTrue(heard(p, "Требуется: 5. У вас: 4"));
        assertTrue(amp(p, class_1294.field_5917) < 0);
        give(p, ModItems.ROYAL_TOKEN, 17);
        cmd(p, "/feudal grace haste");
        assertEquals(1, amp(p, class_1294.field_5917));
        assertEquals(16, count(p, ModItems.ROYAL_TOKEN));
        cmd(p, "/feudal expand");
        assertTrue(heard(p, "нет поместья"));
        hold(p, ModBlocks.HEARTHSTONE.method_8389(), 1);
        use(p, new class_2338(0, 63, 0));
        cmd(p, "/feudal expand");
        assertEquals(0, EstateManager.getServerState(world).getEstateByOwner(p.method_5667()).getExtraRadiusBought());
        give(p, ModItems.ROYAL_TOKEN, 4);
        cmd(p, "/feudal expand");
        assertEquals(5, EstateManager.getServerState(world).getEstateByOwner(p.method_5667()).getExtraRadiusBought());
        assertEquals(0, count(p, ModItems.ROYAL_TOKEN));
    }

    @Test
    void hotMetalCoolsBurnsTheBareHandAndOverheatedStacksAreLost() {
        class_3222 p = citizen("Smith");
        class_1799 bar = st(class_1802.field_8620, 1), slag = st(class_1802.field_8695, 1);
        TemperatureHelper.setTemp(bar, 500);
        TemperatureHelper.setTemp(slag, 1500);
        p.method_6122(MAIN, bar);
        p.method_31548().method_5447(5, slag);
        tick(20);
        assertEquals(490, TemperatureHelper.getTemp(p.method_6047()));
        assertEquals(18f, p.method_6032());
        assertTrue(p.method_31548().method_5438(5).method_7960() && heard(p, "сгорел"));
        p.method_6122(OFF, st(ModItems.TONGS, 1));
        tick(20);
        assertEquals(480, TemperatureHelper.getTemp(p.method_6047()));
        assertEquals(18f, p.method_6032());
    }
}
