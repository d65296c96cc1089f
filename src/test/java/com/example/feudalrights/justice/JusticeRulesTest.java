package com.example.feudalrights.justice;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.block.ExportTableBlockEntity;
import com.example.feudalrights.block.GuildTableBlockEntity;
import com.example.feudalrights.block.MarketBlockEntity;
import com.example.feudalrights.economy.GlobalMarketManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.item.WalletItem;
import com.example.feudalrights.network.ModNetworking.*;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.util.TemperatureHelper;
import host.Host;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class JusticeRulesTest extends JusticeTestBase {
    CrimeManager crimes() { return CrimeManager.getServerState(world); }

    @Test
    void outlawThresholdWarKillsAndSentences() {
        class_3222 killer = citizen("Killer"), foe = citizen("Foe"), victim = citizen("Victim");
        WarManager.getServerState(world).declareWar(killer.method_5667(), foe.method_5667(), 0);
        foe = kill(killer, foe);
        assertEquals(1, honor(killer));
        assertEquals(0, crimes().getCrimes(killer.method_5667()));
        for (int i = 0; i < 5; i++) victim = kill(killer, victim);
        assertFalse(crimes().isOutlaw(killer.method_5667()));
        victim = kill(killer, victim);
        assertTrue(crimes().isOutlaw(killer.method_5667()));
        hold(killer, ModItems.BOUNTY_SCROLL, 1);
        Host.useItem(killer, class_1268.field_5808);
        assertTrue(told(killer).contains("Поблизости нет преступников."), "the scroll never points at its user");
        Host.command(victim, "/feudal prison set");
        assertNull(crimes().getPrisonLocation(), "only operators set the prison");
        killer = kill(victim, killer);
        assertFalse(crimes().isPrisoner(killer.method_5667()), "no prison, no arrest");
        assertTrue(crimes().isOutlaw(killer.method_5667()));
        op.method_5814(10, 5, 10);
        Host.command(op, "/feudal prison set");
        killer = kill(victim, killer);
        assertTrue(crimes().isPrisoner(killer.method_5667()));
        assertFalse(crimes().isOutlaw(killer.method_5667()), "the sentence clears the record");
        tick(3000);
        killer = kill(victim, killer);
        assertEquals(world.method_8510() + 6000, crimes().getReleaseTime(killer.method_5667()), "dying in prison restarts the sentence");
        world.method_17983().save();
        world.method_17983().reload();
        assertEquals(new class_2338(10, 5, 10), crimes().getPrisonLocation());
        assertEquals(world.method_8510() + 6000, crimes().getReleaseTime(killer.method_5667()));
    }

    @Test
    void guildLevelsCapAndRefusals() {
        class_3222 a = citizen("Ada"), b = citizen("Bob");
        Host.command(a, "/feudal guild found Smiths");
        Host.command(b, "/feudal guild found smiths");
        Host.command(b, "/feudal guild join Masons");
        Host.command(a, "/feudal guild join Smiths");
        assertTrue(told(b).contains("Такая гильдия уже есть!") && told(b).contains("Гильдия не найдена."));
        assertTrue(told(a).contains("Вы уже состоите в гильдии!"));
        class_2338 pos = place(ModBlocks.GUILD_TABLE, 5);
        GuildTableBlockEntity table = (GuildTableBlockEntity) world.method_8321(pos);
        table.method_5447(0, new class_1799(class_1802.field_8511, 64));
        send(b, new GuildActionPayload(pos));
        send(a, new GuildActionPayload(pos));
        assertTrue(told(b).contains("Вы не состоите в гильдии!"));
        assertTrue(told(a).contains("не имеет ценности") && table.method_5438(0).method_7947() == 64);
        tick(100);
        assertFalse(a.method_6059(class_1294.field_5910), "no tier at level 1");
        table.method_5447(0, new class_1799(class_1802.field_22020, 64));
        send(a, new GuildActionPayload(pos));
        GuildManager.Guild g = GuildManager.getServerState(world).getGuild(a.method_5667());
        assertEquals(8, g.level);
        assertEquals(4000, g.xp);
        tick(100);
        assertEquals(0, a.method_6112(class_1294.field_5910).method_5578());
        assertEquals(1, a.method_6112(class_1294.field_5917).method_5578());
        assertEquals(2, a.method_6112(class_1294.field_5926).method_5578());
        assertFalse(b.method_6059(class_1294.field_5910));
        table.method_5447(0, new class_1799(class_1802.field_22020, 64));
        send(a, new GuildActionPayload(pos));
        world.method_17983().save();
        world.method_17983().reload();
        g = GuildManager.getServerState(world).getGuild(a.method_5667());
        assertEquals(GuildManager.MAX_LEVEL, g.level);
        assertEquals(19000, g.xp);
    }

    @Test
    void pricesMoveWithStockAndSurviveRestart() {
        GlobalMarketManager m = GlobalMarketManager.getServerState(world);
        class_1792 iron = class_1802.field_8620;
        assertEquals(25, m.getSellPrice(iron));
        assertEquals(40, m.getBuyPrice(iron));
        m.addStock(iron, 128);
        assertEquals(12, m.getSellPrice(iron));
        assertEquals(20, m.getBuyPrice(iron));
        for (int s = 0; s < 2000; s += 37) {
            m.removeStock(iron, 10000);
            m.addStock(iron, s);
            int fetched = 64 * m.getSellPrice(iron);
            m.addStock(iron, 64);
            assertTrue(64 * m.getBuyPrice(iron) >= fetched, "a sold stack is never cheaper to buy back, stock " + s);
            assertTrue(m.getBuyPrice(iron) > m.getSellPrice(iron));
        }
        m.addStock(class_1802.field_20412, 100000);
        assertEquals(1, m.getSellPrice(class_1802.field_20412));
        assertEquals(2, m.getBuyPrice(class_1802.field_20412));
        m.addStock(class_1802.field_8511, 5);
        assertEquals(0, m.getStock(class_1802.field_8511));
        world.method_17983().save();
        world.method_17983().reload();
        assertEquals(100000, GlobalMarketManager.getServerState(world).getStock(class_1802.field_20412));
    }

    @Test
    void exportTableRefusals() {
        class_3222 p = citizen("Trader");
        class_2338 pos = place(ModBlocks.EXPORT_TABLE, 7);
        ExportTableBlockEntity table = (ExportTableBlockEntity) world.method_8321(pos);
        table.method_5447(0, new class_1799(class_1802.field_8620, 8));
        send(p, new ExportSellPayload(pos));
        assertEquals(8, table.method_5438(0).method_7947(), "nothing sells before the licence");
        p.method_6122(class_1268.field_5810, new class_1799(ModItems.COIN_SILVER, 4));
        send(p, new EstateActionPayload(pos, 99));
        assertTrue(p.method_6079().method_7960() && told(p).contains("Лицензия куплена!"), "off-hand coins pay too");
        send(p, new ExportSellPayload(pos));
        send(p, new MarketTransactionPayload(pos, "minecraft:iron_ingot", 9, true));
        assertTrue(told(p).contains("Товара нет на складе (8 доступно)"));
        send(p, new MarketTransactionPayload(pos, "minecraft:iron_ingot", 8, true));
        assertTrue(told(p).contains("Недостаточно денег! Цена: 304"));
        assertEquals(200, count(p, ModItems.COIN_BRONZE) + 16 * count(p, ModItems.COIN_SILVER));
        table.method_5447(1, new class_1799(class_1802.field_8695, 1));
        send(p, new MarketTransactionPayload(pos, "minecraft:iron_ingot", 1, true));
        assertTrue(told(p).contains("Освободите слот выдачи!"));
        table.method_5447(0, new class_1799(ModItems.COIN_SILVER, 4));
        send(p, new ExportSellPayload(pos));
        table.method_5447(0, new class_1799(class_1802.field_8511, 4));
        send(p, new ExportSellPayload(pos));
        assertTrue(told(p).contains("Нельзя продавать деньги!") && told(p).contains("не принимается на рынке"));
        assertEquals(4, table.method_5438(0).method_7947());
    }

    @Test
    void walletAndStallCoinArithmetic() {
        class_3222 owner = citizen("Owner"), buyer = citizen("Buyer");
        give(buyer, ModItems.COIN_SILVER, 3);
        send(buyer, new WalletActionPayload(0, 0));
        assertEquals(3, count(buyer, ModItems.COIN_SILVER), "no wallet in hand, nothing moves");
        hold(buyer, ModItems.WALLET, 1);
        buyer.method_6122(class_1268.field_5810, new class_1799(ModItems.COIN_GOLD, 1));
        send(buyer, new WalletActionPayload(0, 0));
        assertEquals(304, WalletItem.getBalance(buyer.method_6047()));
        List<class_2561> tip = new ArrayList<>();
        buyer.method_6047().method_7909().method_7851(buyer.method_6047(), class_1792.class_9635.field_51353, tip, class_1836.field_41070);
        assertEquals("§61 Зол. §f3 Сер. §c0 Бр.", tip.get(1).getString());
        class_2338 pos = place(ModBlocks.MARKET_STALL, 9);
        MarketBlockEntity stall = (MarketBlockEntity) world.method_8321(pos);
        Host.useBlock(owner, class_1268.field_5808, pos, class_2350.field_11036);
        send(owner, new MarketConfigPayload(pos, 100));
        stall.method_5447(5, new class_1799(ModItems.COIN_GOLD, 64));
        send(buyer, new MarketBuyPayload(pos));
        assertTrue(told(buyer).contains("Товары закончились!"));
        stall.method_5447(0, new class_1799(class_1802.field_8229, 5));
        stall.method_5447(4, new class_1799(ModItems.COIN_GOLD, 1));
        send(buyer, new MarketBuyPayload(pos));
        assertTrue(told(buyer).contains("В кассе прилавка нет места"));
        assertEquals(64, stall.method_5438(5).method_7947(), "no room for the coins, no payment");
        stall.method_5447(4, class_1799.field_8037);
        send(owner, new MarketConfigPayload(pos, 3));
        SkillManager.getServerState(world).addHonor(buyer.method_5667(), -11);
        send(buyer, new MarketBuyPayload(pos));
        assertEquals(5, stall.method_5438(4).method_7947(), "bad honour pays 3 x 1.5 rounded up");
        SkillManager.getServerState(world).addHonor(buyer.method_5667(), 32);
        send(buyer, new MarketBuyPayload(pos));
        assertEquals(7, stall.method_5438(4).method_7947(), "good honour gets one coin off");
        stall.method_5447(6, new class_1799(class_1802.field_8511, 1));
        send(buyer, new MarketBuyPayload(pos));
        assertEquals(3, stall.method_5438(0).method_7947());
        assertEquals(57, stall.method_5438(5).method_7947());
    }

    @Test
    void tokensArePaidInFullFromEverySlotOrNotAtAll() {
        class_3222 p = citizen("Donor");
        p.method_31548().method_5447(3, new class_1799(ModItems.ROYAL_TOKEN, 16));
        p.method_31548().method_5447(7, new class_1799(ModItems.ROYAL_TOKEN, 10));
        Host.command(p, "/feudal grace wings");
        assertTrue(told(p).contains("Неизвестная услуга."));
        Host.command(p, "/feudal grace speed");
        assertTrue(p.method_6059(class_1294.field_5904));
        assertEquals(11, p.method_31548().method_5438(3).method_7947());
        place(ModBlocks.HEARTHSTONE, 0);
        ModBlocks.HEARTHSTONE.method_9567(world, new class_2338(0, 64, 0), ModBlocks.HEARTHSTONE.method_9564(), p, class_1799.field_8037);
        Host.command(p, "/feudal expand");
        assertEquals(0, p.method_31548().method_5438(3).method_7947());
        assertEquals(1, p.method_31548().method_5438(7).method_7947());
        give(p, ModItems.ROYAL_TOKEN, 63);
        for (int i = 0; i < 4; i++) Host.command(p, "/feudal expand");
        assertTrue(told(p).contains("Лимит расширений достигнут!"));
        assertEquals(4, count(p, ModItems.ROYAL_TOKEN), "the refusal at the cap takes nothing");
    }

    @Test
    void religionRefusalsCapAndWarMiracle() {
        class_3222 p = citizen("Monk");
        class_2338 pos = place(ModBlocks.SHRINE, 3);
        hold(p, ModItems.STEEL_SWORD, 1);
        Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036);
        assertTrue(told(p).contains("Вы не поклоняетесь ни одному божеству"));
        Host.command(p, "/religion choose thunder");
        assertTrue(told(p).contains("Боги: war"));
        Host.command(p, "/religion choose war");
        Host.command(p, "/religion choose war");
        assertTrue(told(p).contains("Вы уже поклоняетесь этому богу."));
        hold(p, ModItems.COIN_GOLD, 1);
        Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036);
        assertTrue(told(p).contains("не примет такой мусор") && p.method_6047().method_7947() == 1);
        ReligionManager rm = ReligionManager.getServerState(world);
        for (int i = 0; i < 21; i++) { hold(p, ModItems.STEEL_SWORD, 1); Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036); }
        assertEquals(1000, rm.getFaith(p.method_5667()));
        p.method_6122(class_1268.field_5808, class_1799.field_8037);
        p.method_5660(true);
        Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036);
        assertTrue(told(p).contains("Накоплено: 1000 очков."));
        Host.command(p, "/feudal miracle");
        assertEquals(2, p.method_6112(class_1294.field_5910).method_5578());
        assertEquals(500, rm.getFaith(p.method_5667()));
        Host.command(p, "/religion choose nature");
        assertEquals(0, rm.getFaith(p.method_5667()));
    }

    @Test
    void hotMetalBurnsOnlyTheBareMainHand() {
        class_3222 p = citizen("Smith");
        class_1799 warm = new class_1799(class_1802.field_8620), cool = new class_1799(class_1802.field_8620);
        TemperatureHelper.setTemp(warm, 305);
        TemperatureHelper.setTemp(cool, 299);
        p.method_6122(class_1268.field_5808, cool);
        for (int i = 1; i < 4; i++) { class_1799 s = new class_1799(class_1802.field_8695); TemperatureHelper.setTemp(s, 1400); p.method_31548().method_5447(10 + i, s); }
        tick(20);
        assertEquals(20f, p.method_6032(), "hot metal in the pack and 299 in hand do not burn");
        assertEquals(289, TemperatureHelper.getTemp(p.method_6047()));
        p.method_6122(class_1268.field_5808, warm);
        tick(20);
        assertEquals(18f, p.method_6032(), "305 still burns in the pass that cools it, once");
        assertEquals(295, TemperatureHelper.getTemp(p.method_6047()));
        TemperatureHelper.setTemp(warm, 800);
        p.method_7336(class_1934.field_9220);
        tick(20);
        assertEquals(18f, p.method_6032(), "creative hands do not burn");
    }
}
