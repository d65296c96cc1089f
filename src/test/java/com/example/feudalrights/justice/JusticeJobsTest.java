package com.example.feudalrights.justice;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.block.ExportTableBlockEntity;
import com.example.feudalrights.block.GuildTableBlockEntity;
import com.example.feudalrights.block.MarketBlockEntity;
import com.example.feudalrights.client.ClientMarketManager;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.item.WalletItem;
import com.example.feudalrights.network.ModNetworking.*;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.util.TemperatureHelper;
import host.Host;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class JusticeJobsTest extends JusticeTestBase {
    @Test
    void outlawIsJailedAtThePrisonAndFreedWhenTheSentenceEnds() {
        class_3222 sheriff = join("Sheriff", true), killer = citizen("Killer"), victim = citizen("Victim");
        sheriff.method_5814(100, 70, -40);
        Host.command(sheriff, "/feudal prison set");
        assertTrue(told(sheriff).contains("Тюрьма установлена: 100 70 -40"));
        for (int i = 0; i < 6; i++) victim = kill(killer, victim);
        assertEquals(-60, honor(killer));
        assertTrue(told(killer).contains("Вы убили невиновного! Честь: -60"));
        killer = kill(sheriff, killer);
        assertEquals(100.5, killer.method_23317());
        assertEquals(-39.5, killer.method_23321());
        assertTrue(told(killer).contains("ВАС ПОЙМАЛИ"));
        tick(5999);
        assertFalse(told(killer).contains("Свобода!"));
        tick(21);
        assertTrue(told(killer).contains("Свобода!"));
        assertEquals(0.5, killer.method_23317());
    }

    @Test
    void killingAPeasantCostsHonour() {
        class_3222 p = citizen("Brute");
        PeasantEntity peasant = ModEntities.PEASANT.method_5883(world);
        world.method_8649(peasant);
        Host.death(peasant, world.method_48963().method_48802(p));
        assertEquals(-5, honor(p));
        assertTrue(told(p).contains("Убийство крестьянина бесчестно"));
    }

    @Test
    void bountyScrollPointsToTheNearestOutlawAndShacklesBindTheWeakened() {
        class_3222 hunter = citizen("Hunter"), near = citizen("Near"), far = citizen("Far"), victim = citizen("Victim");
        hold(hunter, ModItems.BOUNTY_SCROLL, 1);
        Host.useItem(hunter, class_1268.field_5808);
        assertTrue(told(hunter).contains("Поблизости нет преступников."));
        for (int i = 0; i < 6; i++) { victim = kill(near, victim); victim = kill(far, victim); }
        near.method_5814(30, 64, 7);
        far.method_5814(300, 64, 0);
        Host.useItem(hunter, class_1268.field_5808);
        assertTrue(told(hunter).contains("Свиток указывает на Near [X:30 Z:7]"));
        hold(hunter, ModItems.SHACKLES, 1);
        near.method_6033(6);
        Host.useEntity(hunter, near, class_1268.field_5808);
        assertTrue(told(hunter).contains("Цель слишком сильна"));
        assertFalse(near.method_6059(class_1294.field_5909));
        near.method_6033(5);
        Host.useEntity(hunter, near, class_1268.field_5808);
        assertEquals(6, near.method_6112(class_1294.field_5909).method_5578());
        assertTrue(told(near).contains("ВАС ВЗЯЛИ В ПЛЕН!"));
        assertTrue(hunter.method_6047().method_7960());
    }

    @Test
    void guildMembersDonateAtTheTableAndGetTierEffects() {
        class_3222 founder = citizen("Founder"), member = citizen("Member");
        Host.command(founder, "/feudal guild found Iron Hand");
        Host.command(member, "/feudal guild join iron hand");
        assertTrue(told(member).contains("Вы вступили в гильдию Iron Hand!"));
        class_2338 pos = place(ModBlocks.GUILD_TABLE, 5);
        GuildTableBlockEntity table = (GuildTableBlockEntity) world.method_8321(pos);
        table.method_5447(0, new class_1799(class_1802.field_22020, 20));
        send(member, new GuildActionPayload(pos));
        assertTrue(told(member).contains("+10000 XP гильдии"));
        assertTrue(table.method_5438(0).method_7960());
        assertEquals(5, FeudalRightsClient.clientGuildLevel);
        assertEquals(0, FeudalRightsClient.clientGuildXp);
        assertEquals(5000, FeudalRightsClient.clientGuildMaxXp);
        assertEquals("Iron Hand", FeudalRightsClient.clientGuildName);
        tick(100);
        assertTrue(founder.method_6059(class_1294.field_5910) && founder.method_6059(class_1294.field_5917));
        assertFalse(founder.method_6059(class_1294.field_5926));
    }

    @Test
    void offeringsAtTheShrineAddFaithAndTheMiracleSpendsIt() {
        class_3222 p = citizen("Pilgrim");
        class_2338 pos = place(ModBlocks.SHRINE, 3);
        Host.command(p, "/religion choose trade");
        assertEquals(ReligionManager.God.TRADE, ReligionManager.getServerState(world).getGod(p.method_5667()));
        hold(p, ModItems.COIN_GOLD, 2);
        Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036);
        Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036);
        assertEquals(500, ReligionManager.getServerState(world).getFaith(p.method_5667()));
        assertTrue(p.method_6047().method_7960());
        Host.command(p, "/feudal miracle");
        assertTrue(p.method_6059(class_1294.field_5926));
        assertEquals(0, ReligionManager.getServerState(world).getFaith(p.method_5667()));
        Host.command(p, "/feudal miracle");
        assertTrue(told(p).contains("Недостаточно веры! Нужно 500 (У вас: 0)"));
    }

    @Test
    void exportTableSellsLicenceBuysAndSellsAtMarketPrices() {
        class_3222 p = citizen("Trader");
        p.method_5814(7, 64, 2);
        class_2338 pos = place(ModBlocks.EXPORT_TABLE, 7);
        ExportTableBlockEntity table = (ExportTableBlockEntity) world.method_8321(pos);
        give(p, ModItems.COIN_SILVER, 3);
        send(p, new EstateActionPayload(pos, 99));
        assertTrue(told(p).contains("Недостаточно средств"));
        assertFalse(ClientMarketManager.isActivated());
        give(p, ModItems.COIN_BRONZE, 20);
        send(p, new EstateActionPayload(pos, 99));
        assertTrue(told(p).contains("Лицензия куплена!"));
        assertEquals(0, count(p, ModItems.COIN_SILVER));
        assertEquals(4, count(p, ModItems.COIN_BRONZE));
        assertTrue(ClientMarketManager.isActivated());
        assertEquals(11, ClientMarketManager.getItems().size());
        table.method_5447(0, new class_1799(class_1802.field_8620, 64));
        send(p, new ExportSellPayload(pos));
        assertEquals(6, count(p, ModItems.COIN_GOLD));
        assertEquals(4, count(p, ModItems.COIN_SILVER));
        assertTrue(ClientMarketManager.getItems().stream().anyMatch(d -> d.itemId().equals("minecraft:iron_ingot") && d.stock() == 64 && d.buyPrice() == 27 && d.sellPrice() == 17));
        send(p, new MarketTransactionPayload(pos, "minecraft:iron_ingot", 10, true));
        assertEquals(10, table.method_5438(1).method_7947());
        assertEquals(1604 - 270, 256 * count(p, ModItems.COIN_GOLD) + 16 * count(p, ModItems.COIN_SILVER) + count(p, ModItems.COIN_BRONZE));
    }

    @Test
    void stallOwnerSetsThePriceAndABuyerPaysInCoins() {
        class_3222 owner = citizen("Owner"), buyer = citizen("Buyer");
        class_2338 pos = place(ModBlocks.MARKET_STALL, 9);
        MarketBlockEntity stall = (MarketBlockEntity) world.method_8321(pos);
        Host.useBlock(owner, class_1268.field_5808, pos, class_2350.field_11036);
        assertTrue(stall.isOwner(owner));
        send(owner, new MarketConfigPayload(pos, 3));
        stall.method_5447(0, new class_1799(class_1802.field_8229, 10));
        stall.method_5447(5, new class_1799(ModItems.COIN_GOLD, 2));
        send(buyer, new MarketBuyPayload(pos));
        assertTrue(told(buyer).contains("Недостаточно золота! (Нужно: 3)"));
        stall.method_5447(5, new class_1799(ModItems.COIN_GOLD, 4));
        send(buyer, new MarketBuyPayload(pos));
        assertEquals(1, stall.method_5438(5).method_7947());
        assertEquals(3, stall.method_5438(4).method_7947());
        assertEquals(1, stall.method_5438(6).method_7947());
        assertEquals(9, stall.method_5438(0).method_7947());
    }

    @Test
    void walletTakesAllCoinsAndGivesOneOfEachBack() {
        class_3222 p = citizen("Miser");
        hold(p, ModItems.WALLET, 1);
        give(p, ModItems.COIN_BRONZE, 3); give(p, ModItems.COIN_SILVER, 2); give(p, ModItems.COIN_GOLD, 1);
        send(p, new WalletActionPayload(0, 0));
        assertEquals(291, WalletItem.getBalance(p.method_6047()));
        assertEquals(0, count(p, ModItems.COIN_GOLD) + count(p, ModItems.COIN_SILVER) + count(p, ModItems.COIN_BRONZE));
        for (int type = 1; type <= 3; type++) send(p, new WalletActionPayload(1, type));
        assertEquals(18, WalletItem.getBalance(p.method_6047()));
        assertEquals(1, count(p, ModItems.COIN_GOLD));
        send(p, new WalletActionPayload(1, 3));
        assertEquals(18, WalletItem.getBalance(p.method_6047()));
        assertEquals(1, count(p, ModItems.COIN_GOLD));
    }

    @Test
    void questContractIsTakenAndTurnedInForTheReward() {
        class_3222 p = citizen("Hero");
        send(p, new QuestActionPayload(0, 0));
        assertTrue(told(p).contains("Вы взяли контракт!"));
        select(p, class_1802.field_8407);
        assertEquals(1, count(p, class_1802.field_8407));
        give(p, class_1802.field_8511, 31);
        send(p, new QuestActionPayload(0, 1));
        assertTrue(told(p).contains("Недостаточно ресурсов! Нужно: 32"), told(p));
        give(p, class_1802.field_8511, 9);
        send(p, new QuestActionPayload(0, 1));
        assertEquals(5, count(p, class_1802.field_8687));
        assertEquals(8, count(p, class_1802.field_8511));
        assertEquals(0, count(p, class_1802.field_8407));
    }

    @Test
    void donationsGrantGraceAndExpandTheEstateForTokensOnly() {
        class_3222 p = citizen("Donor");
        give(p, ModItems.ROYAL_TOKEN, 4);
        Host.command(p, "/feudal grace haste");
        assertTrue(told(p).contains("Недостаточно Royal Tokens! Требуется: 5. У вас: 4"));
        assertFalse(p.method_6059(class_1294.field_5917));
        give(p, ModItems.ROYAL_TOKEN, 17);
        Host.command(p, "/feudal grace haste");
        assertTrue(p.method_6059(class_1294.field_5917));
        assertEquals(16, count(p, ModItems.ROYAL_TOKEN));
        Host.command(p, "/feudal expand");
        assertTrue(told(p).contains("У вас нет поместья!"));
        class_2338 pos = new class_2338(0, 64, 0);
        world.method_8501(pos, ModBlocks.HEARTHSTONE.method_9564());
        ModBlocks.HEARTHSTONE.method_9567(world, pos, world.method_8320(pos), p, new class_1799(ModBlocks.HEARTHSTONE.method_8389()));
        Host.command(p, "/feudal expand");
        assertEquals(0, EstateManager.getServerState(world).getEstateByOwner(p.method_5667()).getExtraRadiusBought());
        give(p, ModItems.ROYAL_TOKEN, 4);
        Host.command(p, "/feudal expand");
        assertEquals(5, EstateManager.getServerState(world).getEstateByOwner(p.method_5667()).getExtraRadiusBought());
        assertEquals(0, count(p, ModItems.ROYAL_TOKEN));
    }

    @Test
    void hotMetalCoolsBurnsTheBareHandAndOverheatedStacksAreLost() {
        class_3222 p = citizen("Smith");
        class_1799 bar = new class_1799(class_1802.field_8620);
        TemperatureHelper.setTemp(bar, 500);
        p.method_6122(class_1268.field_5808, bar);
        class_1799 slag = new class_1799(class_1802.field_8695);
        TemperatureHelper.setTemp(slag, 1500);
        p.method_31548().method_5447(5, slag);
        tick(20);
        assertEquals(490, TemperatureHelper.getTemp(p.method_6047()));
        assertEquals(18f, p.method_6032());
        assertTrue(p.method_31548().method_5438(5).method_7960());
        assertTrue(told(p).contains("Металл расплавился и сгорел!"));
        p.method_6122(class_1268.field_5810, new class_1799(ModItems.TONGS));
        tick(20);
        assertEquals(480, TemperatureHelper.getTemp(p.method_6047()));
        assertEquals(18f, p.method_6032());
    }
}
