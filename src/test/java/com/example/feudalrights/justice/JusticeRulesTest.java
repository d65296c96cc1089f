/*
 * Rule and edge-case tests for crime, guilds, the global market, the export table, wallets and
 * stalls, token payments, religion and hot metal. Each case is driven through commands, payloads
 * and Host calls on players from JusticeTestBase. The tests check manager state, slot counts and
 * chat, and some call restart() to confirm that state is saved and reloaded. Messages passed to
 * assertions state the rule being checked.
 */
package com.example.feudalrights.justice;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.economy.GlobalMarketManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.item.WalletItem;
import com.example.feudalrights.network.ModNetworking.*;
import com.example.feudalrights.religion.ReligionManager;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.util.TemperatureHelper;
import com.example.feudalrights.block.*;
import com.example.feudalrights.registry.*;
import host.Host;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class JusticeRulesTest extends JusticeTestBase {
    /**
     * Reads the current CrimeManager state from the world on every call.
     */
    CrimeManager crimes() { return CrimeManager.getServerState(world); }

    @Test
    void outlawThresholdWarKillsAndSentences() {
        class_3222 killer = citizen("Killer"), foe = citizen("Foe"), victim = citizen("Victim");
        // During a declared war, killing the foe gains 1 honour and records no crime.
        WarManager.getServerState(world).declareWar(killer.method_5667(), foe.method_5667(), 0);
        kill(killer, foe);
        assertEquals(1, honor(killer));
        assertEquals(0, crimes().getCrimes(killer.method_5667()));
        // Five unlawful kills do not make an outlaw; the sixth does.
        for (int i = 0; i < 5; i++) victim = kill(killer, victim);
        assertFalse(crimes().isOutlaw(killer.method_5667()));
        victim = kill(killer, victim);
        assertTrue(crimes().isOutlaw(killer.method_5667()));
        hold(killer, ModItems.BOUNTY_SCROLL, 1);
        Host.useItem(killer, MAIN);
        assertTrue(heard(killer, "нет преступников"), "the scroll skips its user");
        // A non-operator's prison command sets nothing.
        cmd(victim, "/feudal prison set");
        assertNull(crimes().getPrisonLocation(), "operators only");
        // With no prison set, an outlaw's death makes no arrest and victim is reassigned after
        // every kill.
        killer = kill(victim, killer);
        assertFalse(crimes().isPrisoner(killer.method_5667()), "no prison, no arrest");
        op.method_5814(10, 5, 10);
        cmd(op, "/feudal prison set");
        // Once the operator sets a prison, the next death arrests the outlaw and clears the outlaw
        // mark.
        killer = kill(victim, killer);
        assertTrue(crimes().isPrisoner(killer.method_5667()));
        assertFalse(crimes().isOutlaw(killer.method_5667()), "the sentence clears the record");
        // A death 3000 ticks into the sentence resets release to the current time plus 6000.
        tick(3000);
        killer = kill(victim, killer);
        long release = world.method_8510() + 6000;
        assertEquals(release, crimes().getReleaseTime(killer.method_5667()), "dying in prison restarts the sentence");
        // restart() saves and reloads, and both the prison location and the release time survive
        // it.
        restart();
        assertEquals(new class_2338(10, 5, 10), crimes().getPrisonLocation());
        assertEquals(release, crimes().getReleaseTime(killer.method_5667()));
    }

    @Test
    void guildLevelsCapAndRefusals() {
        class_3222 a = citizen("Ada"), b = citizen("Bob");
        // "smiths" clashes with "Smiths", so guild names are matched without regard to case. An
        // unknown guild cannot be joined, and a member of one guild cannot join another.
        cmd(a, "/feudal guild found Smiths");
        cmd(b, "/feudal guild found smiths");
        cmd(b, "/feudal guild join Masons");
        cmd(a, "/feudal guild join Smiths");
        assertTrue(heard(b, "уже есть") && heard(b, "не найдена") && heard(a, "уже состоите"));
        class_2338 pos = place(ModBlocks.GUILD_TABLE, 5);
        GuildTableBlockEntity table = at(pos);
        a.method_5814(5.5, 65, 1.5);
        b.method_5814(5.5, 65, 1.5);
        // Table slot 0 holds 64 of field_8511. Bob, who is not a member, is refused; Ada is told
        // the item has no value, and the stack stays at 64.
        table.method_5447(0, st(class_1802.field_8511, 64));
        send(b, new GuildActionPayload(pos));
        send(a, new GuildActionPayload(pos));
        assertTrue(heard(b, "не состоите"));
        assertTrue(heard(a, "ценности") && table.method_5438(0).method_7947() == 64);
        // 100 ticks let the guild effect pass run, and level 1 grants nothing.
        tick(100);
        assertEquals(-1, amp(a, class_1294.field_5910), "no tier at level 1");
        // One 64-stack of field_22020 lifts the guild to level 8 with 4000 xp. After the next
        // effect pass a member gets amplifier 2 and a non-member gets nothing.
        table.method_5447(0, st(class_1802.field_22020, 64));
        send(a, new GuildActionPayload(pos));
        GuildManager.Guild g = GuildManager.getServerState(world).getGuild(a.method_5667());
        assertEquals(8, g.level);
        assertEquals(4000, g.xp);
        tick(100);
        assertEquals(2, amp(a, class_1294.field_5926));
        assertEquals(-1, amp(b, class_1294.field_5910));
        // A second 64-stack reaches MAX_LEVEL with 19000 xp, and both values survive restart.
        table.method_5447(0, st(class_1802.field_22020, 64));
        send(a, new GuildActionPayload(pos));
        restart();
        g = GuildManager.getServerState(world).getGuild(a.method_5667());
        assertEquals(GuildManager.MAX_LEVEL, g.level);
        assertEquals(19000, g.xp);
    }

    @Test
    void pricesMoveWithStockAndSurviveRestart() {
        GlobalMarketManager m = GlobalMarketManager.getServerState(world);
        class_1792 iron = class_1802.field_8620, cobble = class_1802.field_20412;
        // Iron starts at sell 25 and buy 40. A stock of 128 halves both, with integer results 12
        // and 20.
        assertEquals(25, m.getSellPrice(iron));
        assertEquals(40, m.getBuyPrice(iron));
        m.addStock(iron, 128);
        assertEquals(12, m.getSellPrice(iron));
        assertEquals(20, m.getBuyPrice(iron));
        // For stock 0, 37, 74, … up to 1998, stock is first reset by removing 10000 and then
        // adding s. Buying back 64 after selling 64 must cost at least what the sale fetched, and
        // buy must stay above sell at every stock level.
        for (int s = 0; s < 2000; s += 37) {
            m.removeStock(iron, 10000);
            m.addStock(iron, s);
            int fetched = 64 * m.getSellPrice(iron);
            m.addStock(iron, 64);
            assertTrue(64 * m.getBuyPrice(iron) >= fetched && m.getBuyPrice(iron) > m.getSellPrice(iron), "stock " + s);
        }
        // A huge stock floors cobble at sell 1 and buy 2.
        m.addStock(cobble, 100000);
        assertEquals(1, m.getSellPrice(cobble));
        assertEquals(2, m.getBuyPrice(cobble));
        // Adding field_8511 to stock leaves its count at 0.
        m.addStock(class_1802.field_8511, 5);
        assertEquals(0, m.getStock(class_1802.field_8511));
        restart();
        assertEquals(100000, GlobalMarketManager.getServerState(world).getStock(cobble));
    }

    @Test
    void exportTableRefusals() {
        class_3222 p = citizen("Trader");
        class_2338 pos = place(ModBlocks.EXPORT_TABLE, 7);
        ExportTableBlockEntity table = at(pos);
        p.method_5814(7.5, 65, 1.5);
        table.method_5447(0, st(class_1802.field_8620, 8));
        send(p, new ExportSellPayload(pos));
        // The table sells nothing until a licence is bought.
        assertEquals(8, table.method_5438(0).method_7947(), "nothing sells before the licence");
        // The licence is taken from the off hand: 4 silver is 4 × 16 = 64 bronze.
        p.method_6122(OFF, st(ModItems.COIN_SILVER, 4));
        send(p, new EstateActionPayload(pos, 99));
        assertTrue(p.method_6079().method_7960() && heard(p, "Лицензия"), "off-hand coins pay too");
        // The 8 iron sell at 25 each, giving money 200.
        send(p, new ExportSellPayload(pos));
        // Buying 9 is refused because only 8 are in stock.
        send(p, new MarketTransactionPayload(pos, "minecraft:iron_ingot", 9, true));
        assertTrue(heard(p, "(8 доступно)"));
        // Eight cost 304, which is more than the 200 held, so the price is reported and money
        // stays at 200.
        send(p, new MarketTransactionPayload(pos, "minecraft:iron_ingot", 8, true));
        assertTrue(heard(p, "Цена: 304"));
        assertEquals(200, money(p));
        // An occupied output slot 1 blocks the purchase.
        table.method_5447(1, st(class_1802.field_8695, 1));
        send(p, new MarketTransactionPayload(pos, "minecraft:iron_ingot", 1, true));
        assertTrue(heard(p, "слот выдачи"));
        // Coins and items the market does not accept are both refused, and the stack and the money
        // stay as they were.
        table.method_5447(0, st(ModItems.COIN_SILVER, 4));
        send(p, new ExportSellPayload(pos));
        table.method_5447(0, st(class_1802.field_8511, 4));
        send(p, new ExportSellPayload(pos));
        assertTrue(heard(p, "продавать деньги") && heard(p, "не принимается"));
        assertEquals(4, table.method_5438(0).method_7947());
        assertEquals(200, money(p));
    }

    @Test
    void walletAndStallCoinArithmetic() {
        class_3222 owner = citizen("Owner"), buyer = citizen("Buyer");
        give(buyer, ModItems.COIN_SILVER, 3);
        send(buyer, new WalletActionPayload(0, 0));
        // Without a wallet in hand, the deposit payload moves nothing.
        assertEquals(3, count(buyer, ModItems.COIN_SILVER), "no wallet in hand");
        hold(buyer, ModItems.WALLET, 1);
        buyer.method_6122(OFF, st(ModItems.COIN_GOLD, 1));
        send(buyer, new WalletActionPayload(0, 0));
        // The balance counts 3 silver in inventory (48) plus 1 gold in the off hand (256), making
        // 304.
        assertEquals(304, WalletItem.getBalance(buyer.method_6047()));
        List<class_2561> tip = new ArrayList<>();
        ModItems.WALLET.method_7851(buyer.method_6047(), class_1792.class_9635.field_51353, tip, class_1836.field_41070);
        assertEquals("§61 Зол. §f3 Сер. §c0 Бр.", tip.get(1).getString());
        class_2338 pos = place(ModBlocks.MARKET_STALL, 9);
        MarketBlockEntity stall = at(pos);
        owner.method_5814(9.5, 65, 1.5);
        buyer.method_5814(9.5, 65, 1.5);
        // The owner opens the stall, then sets the price to 100.
        use(owner, pos);
        send(owner, new MarketConfigPayload(pos, 100));
        // counts lists slots 0–6. The assertions show slot 0 as stock, slot 4 as till, slot 5 as
        // buyer's payment and slot 6 as output. Here the stock is empty.
        stall.method_5447(5, st(ModItems.COIN_GOLD, 64));
        send(buyer, new MarketBuyPayload(pos));
        assertTrue(heard(buyer, "закончились"), "the price is capped at 64");
        // The price capped at 64 plus 1 gold already in the till would exceed a 64-coin stack, so
        // the sale is refused and the payment stays at 64.
        stall.method_5447(0, st(class_1802.field_8229, 5));
        stall.method_5447(4, st(ModItems.COIN_GOLD, 1));
        send(buyer, new MarketBuyPayload(pos));
        assertTrue(heard(buyer, "нет места") && stall.method_5438(5).method_7947() == 64);
        stall.method_5447(4, class_1799.field_8037);
        send(owner, new MarketConfigPayload(pos, 3));
        // At -11 honour, price 3 becomes 3 × 1.5 = 4.5, rounded up to 5: 5 coins move from slot 5
        // to slot 4, and one item moves from slot 0 to slot 6.
        SkillManager.getServerState(world).addHonor(buyer.method_5667(), -11);
        send(buyer, new MarketBuyPayload(pos));
        assertEquals("4 0 0 0 5 59 1", counts(stall), "bad honour: 3 x 1.5 rounded up");
        // Adding 32 brings honour to 21, and the price drops by one to 2: the till goes from 5 to
        // 7 and the payment from 59 to 57.
        SkillManager.getServerState(world).addHonor(buyer.method_5667(), 32);
        send(buyer, new MarketBuyPayload(pos));
        assertEquals("3 0 0 0 7 57 2", counts(stall), "good honour: one coin off");
        // An output slot holding a different item blocks the sale, and only slot 6's count
        // changes, to 1.
        stall.method_5447(6, st(class_1802.field_8511, 1));
        send(buyer, new MarketBuyPayload(pos));
        assertEquals("3 0 0 0 7 57 1", counts(stall));
        // The buyer's price change does not take effect. A named loaf does not stack onto the
        // plain loaf in output, so nothing is sold.
        send(buyer, new MarketConfigPayload(pos, 1));
        stall.method_5447(6, st(class_1802.field_8229, 1));
        class_1799 named = st(class_1802.field_8229, 3);
        named.method_57379(class_9334.field_49631, class_2561.method_43470("Каравай"));
        stall.method_5447(0, named);
        send(buyer, new MarketBuyPayload(pos));
        assertEquals("3 0 0 0 7 57 1", counts(stall), "a named loaf is not stacked onto a plain one");
        // With the output cleared, the sale goes through at 2 coins (7 to 9), not at the buyer's
        // 1.
        stall.method_5447(6, class_1799.field_8037);
        send(buyer, new MarketBuyPayload(pos));
        assertEquals("2 0 0 0 9 55 1", counts(stall), "only the owner sets the price");
    }

    @Test
    void tokensArePaidInFullFromEverySlotOrNotAtAll() {
        class_3222 p = citizen("Donor");
        // 26 tokens lie across slots 3 and 7.
        slot(p, 3, ModItems.ROYAL_TOKEN, 16);
        slot(p, 7, ModItems.ROYAL_TOKEN, 10);
        cmd(p, "/feudal grace wings");
        assertTrue(heard(p, "Неизвестная"));
        // Speed costs 5, leaving 21 (the assertion subtracts the 10 in slot 7). Slot 3 drops from
        // 16 to 11.
        cmd(p, "/feudal grace speed");
        assertEquals(1, amp(p, class_1294.field_5904));
        assertEquals(11, count(p, ModItems.ROYAL_TOKEN) - 10);
        hold(p, ModBlocks.HEARTHSTONE.method_8389(), 1);
        use(p, new class_2338(0, 63, 0));
        // Expansion costs 20: all 11 from slot 3 and 9 from slot 7, leaving 1.
        cmd(p, "/feudal expand");
        assertTrue(p.method_31548().method_5438(3).method_7960());
        assertEquals(1, p.method_31548().method_5438(7).method_7947());
        // 1 + 63 = 64 tokens. Three more expansions take 60, and the last of the four calls hits
        // the limit and takes nothing, leaving 4.
        give(p, ModItems.ROYAL_TOKEN, 63);
        for (int i = 0; i < 4; i++) cmd(p, "/feudal expand");
        assertTrue(heard(p, "Лимит"));
        assertEquals(4, count(p, ModItems.ROYAL_TOKEN), "the cap takes nothing");
    }

    @Test
    void religionRefusalsCapAndWarMiracle() {
        class_3222 p = citizen("Monk");
        class_2338 pos = place(ModBlocks.SHRINE, 3);
        hold(p, ModItems.STEEL_SWORD, 1);
        // An offering without a chosen god is refused.
        use(p, pos);
        assertTrue(heard(p, "не поклоняетесь"));
        // "thunder" is rejected while the list shows war. A second "war" is refused as already
        // chosen.
        cmd(p, "/religion choose thunder");
        cmd(p, "/religion choose war");
        cmd(p, "/religion choose war");
        assertTrue(heard(p, "Боги: war") && heard(p, "уже поклоняетесь"));
        // A gold coin counts as rubbish to the war god and stays in the hand.
        hold(p, ModItems.COIN_GOLD, 1);
        use(p, pos);
        assertTrue(heard(p, "мусор") && p.method_6047().method_7947() == 1);
        ReligionManager rm = ReligionManager.getServerState(world);
        // Twenty-one sword offerings leave faith at exactly 1000.
        for (int i = 0; i < 21; i++) { hold(p, ModItems.STEEL_SWORD, 1); use(p, pos); }
        assertEquals(1000, rm.getFaith(p.method_5667()));
        p.method_6122(MAIN, class_1799.field_8037);
        // Sneaking with an empty hand reports the stored faith instead of making an offering.
        p.method_5660(true);
        use(p, pos);
        assertTrue(heard(p, "Накоплено: 1000"));
        // The war miracle gives amplifier 2 of field_5910 for 500 faith.
        cmd(p, "/feudal miracle");
        assertEquals(2, amp(p, class_1294.field_5910));
        assertEquals(500, rm.getFaith(p.method_5667()));
        // Switching gods resets faith to 0.
        cmd(p, "/religion choose nature");
        assertEquals(0, rm.getFaith(p.method_5667()));
    }

    @Test
    void hotMetalBurnsOnlyTheBareMainHand() {
        class_3222 p = citizen("Smith");
        class_1799 warm = st(class_1802.field_8620, 1), cool = st(class_1802.field_8620, 1), pack = st(class_1802.field_8695, 1);
        TemperatureHelper.setTemp(warm, 305);
        TemperatureHelper.setTemp(cool, 299);
        TemperatureHelper.setTemp(pack, 1400);
        // Iron at 299 in the hand and 1400 in slot 12 cause no damage, and the held iron cools by
        // 10 to 289 over 20 ticks.
        p.method_6122(MAIN, cool);
        p.method_31548().method_5447(12, pack);
        tick(20);
        assertEquals(20f, p.method_6032(), "1400 in the pack and 299 in hand do not burn");
        assertEquals(289, TemperatureHelper.getTemp(p.method_6047()));
        // Iron at 305 deals 2 damage (20 to 18) in the same pass that cools it to 295.
        p.method_6122(MAIN, warm);
        tick(20);
        assertEquals(18f, p.method_6032(), "305 burns in the pass that cools it");
        assertEquals(295, TemperatureHelper.getTemp(p.method_6047()));
        // In creative mode, metal at 800 in the hand deals no damage.
        TemperatureHelper.setTemp(warm, 800);
        p.method_7336(class_1934.field_9220);
        tick(20);
        assertEquals(18f, p.method_6032(), "creative hands do not burn");
    }
}
