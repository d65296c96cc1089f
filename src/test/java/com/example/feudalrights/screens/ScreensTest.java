/*
 * Screen tests that drive the estate, global market, market stall, guild, shrine, wallet,
 * infirmary and mailbox menus. Each test opens a menu by using a block or item through Host and
 * presses labelled buttons or clicks handler slots. It then reads the rendered text joined with
 * "|", the chat each player received and the server-side block entities. Each helper reads the
 * currently open screen afresh, so every call acts on whatever screen the last action left open.
 */
package com.example.feudalrights.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.block.*;
import com.example.feudalrights.client.ClientMarketManager;
import com.example.feudalrights.entity.*;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.gui.*;
import com.example.feudalrights.item.WalletItem;
import com.example.feudalrights.registry.*;
import host.Host;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ScreensTest extends FeudalTestBase {
    /**
     * Created on the first entrant call and reused to grant every later entrant's pass.
     */
    private class_3222 admin;

    /** A player the operator grants an entry pass (it takes effect on the next join), with an empty hand. */
    private class_3222 entrant(String name) {
        if (admin == null) admin = join("Admin", true);
        class_3222 p = citizen(admin, name);
        // Selected slot 8 is empty, because give fills slots from 0, so the hand stays empty until
        // a test puts something there.
        p.method_31548().field_7545 = 8;
        return p;
    }

    private class_2338 place(class_2248 block, int x) {
        class_2338 pos = new class_2338(x, 64, 0);
        world.method_8501(pos, block.method_9564());
        return pos;
    }

    private static class_437 open(class_3222 p, class_2338 pos) {
        // Stands one block above the target's top and half a block past its south edge, facing
        // nothing in particular, then uses its top face.
        p.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 1.5);
        Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036);
        // Returns whatever screen the use opened, which may be none, or a screen of another kind
        // when the use was refused.
        return Host.client().field_1755;
    }

    private static class_1703 handler() { return ((class_465<?>) Host.client().field_1755).method_17577(); }

    /** Clicks the visible button with this label on the current screen, then lets the server and client tick. */
    private static boolean press(String label, int nth) {
        for (class_364 c : Host.client().field_1755.method_25396())
            if (c instanceof class_4185 b && b.field_22764 && b.method_25369().getString().equals(label) && nth-- == 0) {
                boolean hit = Host.client().click(b.method_46426() + 1, b.method_46427() + 1);
                // The server tick lets the click's packet be handled before the test reads chat or
                // state.
                Host.tickServer();
                return hit;
            }
        // False when no such visible button exists, which tests use to assert that a button is
        // hidden.
        return false;
    }

    private static boolean press(String label) { return press(label, 0); }

    private static String shown() { return String.join("|", Host.client().renderScreen(0, 0).allText()); }

    private static void clickSlot(int id) { Host.client().clickSlot(handler(), id, 0, class_1713.field_7790); }

    private static void shiftClick(int id) { Host.client().clickSlot(handler(), id, 0, class_1713.field_7794); }

    private static int slotOf(int invIndex) {
        // Finds the handler slot that is backed by the player's inventory at this index, since
        // handler ids differ from inventory indices.
        for (class_1735 s : handler().field_7761) if (s.field_7871 instanceof class_1661 && s.method_34266() == invIndex) return handler().field_7761.indexOf(s);
        throw new IllegalStateException("no slot");
    }

    /** Every slot of the open screen lies on a slot background the screen drew in its window. */
    private static void assertSlotsDrawn() {
        class_332 ctx = Host.client().renderScreen(0, 0);
        // The window is the first rectangle in the window's fill colour. Each slot's centre, 8
        // pixels into its 16-pixel square, must fall inside a rectangle of the slot colour.
        class_332.Rect win = ctx.rects.stream().filter(r -> r.color() == 0xF0201510).findFirst().orElseThrow();
        for (class_1735 sl : handler().field_7761) {
            int x = win.x1() + sl.field_7873 + 8, y = win.y1() + sl.field_7872 + 8;
            assertTrue(ctx.rects.stream().anyMatch(r -> r.color() == 0xFF101010 && r.x1() <= x && x < r.x2() && r.y1() <= y && y < r.y2()), "slot at " + sl.field_7873 + "," + sl.field_7872);
        }
    }

    /** Moves the stack in the player's inventory slot into the screen's slot, by two clicks as a player does. */
    private static void move(int invIndex, int toSlot) {
        // The first click picks up the whole stack and the second drops it into the target slot.
        clickSlot(slotOf(invIndex));
        clickSlot(toSlot);
    }

    private static int give(class_3222 p, class_1792 item, int n) {
        class_1661 inv = p.method_31548();
        // Only main-inventory slots 0–35 are filled, first empty one first, and the index is
        // returned for slotOf or move.
        for (int i = 0; i < 36; i++) if (inv.method_5438(i).method_7960()) { inv.method_5447(i, new class_1799(item, n)); return i; }
        throw new IllegalStateException("full");
    }

    private static int count(class_3222 p, class_1792 item) {
        int n = 0;
        for (int i = 0; i < 36; i++) if (p.method_31548().method_5438(i).method_7909() == item) n += p.method_31548().method_5438(i).method_7947();
        return n;
    }

    @Test
    void estateScreenShowsItsStoresAndItsButtonsAct() {
        class_3222 p = entrant("Lord");
        // Placing the block and then running the placement hook with p makes p the estate's owner.
        class_2338 pos = place(ModBlocks.HEARTHSTONE, 0);
        ModBlocks.HEARTHSTONE.method_9567(world, pos, world.method_8320(pos), p, new class_1799(ModBlocks.HEARTHSTONE));
        assertInstanceOf(EstateScreen.class, open(p, pos));
        assertSlotsDrawn();
        assertEquals(1, Host.client().renderScreen(0, 0).rects.stream().filter(r -> r.kind().equals("gradient")).count(), "the background is drawn once a frame");
        // Slots 0, 1 and 2 take gold, bread and cobble, and the screen reports them as the tax,
        // food and repair stores.
        move(give(p, ModItems.COIN_GOLD, 60), 0);
        move(give(p, class_1802.field_8229, 3), 1);
        move(give(p, class_1802.field_20412, 5), 2);
        tick(20);
        String s = shown();
        assertTrue(s.contains("Каменный Век|Ур: 1") && s.contains("Налог|60|Еда|3|Ремонт|5") && s.contains("НЕЗАЩИЩЕНО!") && s.contains("|0 / 1|"), s);
        // By 100 ticks, one stored coin has paid for protection (tax 60 to 59), and the stability
        // bar is drawn at its full 80-pixel width.
        tick(80);
        assertTrue(shown().contains("|ЗАЩИЩЕНО|") && shown().contains("Налог|59|"), "a stored coin buys a day of protection");
        assertTrue(Host.client().renderScreen(0, 0).rects.stream().anyMatch(r -> r.color() == 0xFF00AA00 && r.x2() - r.x1() == 80), "full stability bar");

        // The land upgrade needs 50 gold in the store and 100 influence.
        press("ЗЕМЛИ");
        assertTrue(told(p).contains("Нужно: 50 золота (в хранилище) и 100 влияния."), told(p));
        // Sneak-using the hearthstone with the revelation in selected slot 8 advances the era, and
        // capacity shows 0 / 2.
        EstateManager.getServerState(world).getEstateAt(pos).addInfluence(150);
        p.method_31548().method_5447(8, new class_1799(ModItems.DIVINE_REVELATION));
        p.method_5660(true);
        Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036);
        p.method_5660(false);
        tick(1);
        assertTrue(shown().contains("Эпоха Земледелия") && shown().contains("|0 / 2|"), "a revelation and 50 influence: " + shown());
        // The upgrade raises the level to 2, one peasant is hired, and the guard is refused for
        // lack of 15 gold; the tax store falls from 59 to 4 across these presses.
        press("ЗЕМЛИ");
        press("РАБ");
        press("СТРАЖ");
        assertTrue(told(p).contains("Уровень повышен до 2!") && told(p).contains("Не хватает золота в хранилище (Нужно: 15)"), told(p));
        class_238 near = new class_238(pos).method_1014(4);
        assertEquals(1, world.method_18467(PeasantEntity.class, near).size());
        assertTrue(world.method_18467(GuardEntity.class, near).isEmpty());
        assertTrue(shown().contains("Ур: 2") && shown().contains("Налог|4|"), shown());

        tick(40);
        // The visit log lists the owner and covers the main buttons until "<< НАЗАД" is clicked.
        press("ЖУРНАЛ");
        assertTrue(shown().contains("ЖУРНАЛ ПОСЕЩЕНИЙ|Lord (0 мин. назад)"), shown());
        assertFalse(press("РАБ"), "the log covers the main buttons");
        class_4185 back = (class_4185) Host.client().field_1755.method_25396().stream().filter(c -> c instanceof class_4185 b && b.method_25369().getString().equals("<< НАЗАД")).findFirst().orElseThrow();
        Host.client().click(back.method_46426() + 1, back.method_46427() + 1);
        assertTrue(shown().contains("УПРАВЛЕНИЕ ПОМЕСТЬЕМ"));

        Host.closeScreen(p);
        class_3222 other = entrant("Stranger");
        // A non-owner gets no estate screen and is told who owns the estate.
        assertFalse(open(other, pos) instanceof EstateScreen);
        assertTrue(told(other).contains("Это поместье принадлежит: Lord"));
    }

    @Test
    void estateShiftClickPutsEachItemInTheSlotWhoseStoreTakesIt() {
        class_3222 p = entrant("Lord");
        class_2338 pos = place(ModBlocks.HEARTHSTONE, 0);
        ModBlocks.HEARTHSTONE.method_9567(world, pos, world.method_8320(pos), p, new class_1799(ModBlocks.HEARTHSTONE));
        open(p, pos);
        // Shift-clicking routes each item to its own store, and the banner goes to handler slot 3.
        shiftClick(slotOf(give(p, class_1802.field_8229, 3)));
        shiftClick(slotOf(give(p, class_1802.field_20412, 5)));
        shiftClick(slotOf(give(p, ModItems.COIN_GOLD, 7)));
        shiftClick(slotOf(give(p, class_1802.field_8539, 1)));
        assertEquals(class_1802.field_8539, handler().method_7611(3).method_7677().method_7909(), "the banner to the flag");
        tick(20);
        assertTrue(shown().contains("Налог|7|Еда|3|Ремонт|5"), shown());
    }

    @Test
    void globalMarketSellsTheLicenceAndTradesThroughTheCatalog() {
        class_3222 p = entrant("Trader");
        class_2338 pos = place(ModBlocks.EXPORT_TABLE, 3);
        // 3 silver is 48 bronze, short of the licence's 64.
        give(p, ModItems.COIN_SILVER, 3);
        assertInstanceOf(GlobalMarketScreen.class, open(p, pos));
        assertSlotsDrawn();
        assertTrue(shown().contains("Экспорт не активирован"));
        press("КУПИТЬ ЛИЦЕНЗИЮ");
        assertTrue(told(p).contains("Недостаточно средств! Нужно 64 бронзовые монеты."));
        give(p, ModItems.COIN_GOLD, 1);
        // With 1 gold the total is 256 + 48 = 304; minus 64 leaves 240, which is returned as 15
        // silver.
        press("КУПИТЬ ЛИЦЕНЗИЮ");
        assertTrue(told(p).contains("Лицензия куплена!"));
        assertEquals(0, count(p, ModItems.COIN_GOLD));
        assertEquals(15, count(p, ModItems.COIN_SILVER), "256 + 48 - 64 comes back as 15 silver");
        assertTrue(ClientMarketManager.isActivated());
        assertFalse(press("КУПИТЬ ЛИЦЕНЗИЮ"));
        // Coal's catalog index also selects its row's buy button, and it must be on the first page
        // of three.
        int coal = ClientMarketManager.getItems().stream().map(d -> d.itemId()).toList().indexOf("minecraft:coal");
        assertTrue(coal >= 0 && coal < 5 && shown().contains("Coal|§aК 10 §eП 6 §7Склад 0|") && shown().contains("1 / 3"), shown());
        press(">");
        assertTrue(shown().contains("2 / 3") && !shown().contains("Coal|"), "the next page");
        press("<");

        press("КУПИТЬ", coal);
        assertTrue(told(p).contains("Товара нет на складе (0 доступно)"));
        // Coins in the sell slot are refused.
        move(give(p, ModItems.COIN_BRONZE, 3), 0);
        press("ПРОДАТЬ");
        assertTrue(told(p).contains("Нельзя продавать деньги!"));
        // Picks the coins back up and drops them into the last handler slot so the sell slot is
        // empty.
        clickSlot(0);
        clickSlot(handler().field_7761.size() - 1);
        // Ten coal at 6 each is 60 bronze, paid as 3 silver and 12 bronze, and the sell price then
        // drops to 5.
        shiftClick(slotOf(give(p, class_1802.field_8713, 10)));
        press("ПРОДАТЬ");
        assertTrue(shown().contains("Coal|§aК 10 §eП 5 §7Склад 10"), "the list refreshes on sync: " + shown());
        assertEquals(15 + 3, count(p, ModItems.COIN_SILVER), "10 coal at 6 bronze: 3 silver and 12 bronze");
        assertEquals(3 + 12, count(p, ModItems.COIN_BRONZE));
        // Buying one coal at 10 lowers the player's bronze-valued total by exactly 10. The output
        // slot shows the coal, and stock drops to 9.
        press("КУПИТЬ", coal);
        assertEquals(18 * 16 + 15 - 10, count(p, ModItems.COIN_GOLD) * 256 + count(p, ModItems.COIN_SILVER) * 16 + count(p, ModItems.COIN_BRONZE));
        class_1799 out = handler().method_7611(1).method_7677();
        assertTrue(out.method_7909() == class_1802.field_8713 && out.method_7947() == 1, "the client shows the bought coal");
        assertTrue(shown().contains("§7Склад 9"));

        move(give(p, class_1802.field_8279, 1), 0);
        press("ПРОДАТЬ");
        assertTrue(told(p).contains("Этот товар не принимается на рынке."));
    }

    @Test
    void marketStallOwnerSetsThePriceAndABuyerPaysAndTakes() {
        class_3222 owner = entrant("Owner"), buyer = entrant("Buyer");
        class_2338 pos = place(ModBlocks.MARKET_STALL, 6);
        assertInstanceOf(MarketScreen.class, open(owner, pos));
        assertTrue(((MarketScreenHandler) handler()).isOwner);
        assertSlotsDrawn();
        assertTrue(shown().contains("Склад|") && shown().contains("Касса|") && shown().contains("УПРАВЛЕНИЕ ЛАВКОЙ|1 Зол."), shown());
        // From price 1, "-" stays at the minimum of 1, then +, +, - ends at 2.
        press("-");
        press("+");
        press("+");
        press("-");
        assertTrue(shown().contains("2 Зол."));
        // Seventy presses stop at 64, and 62 presses bring the price back to 2.
        for (int i = 0; i < 70; i++) press("+");
        assertTrue(shown().contains("64 Зол."), "the price stops at 64");
        for (int i = 0; i < 62; i++) press("-");
        move(give(owner, class_1802.field_8279, 5), 0);
        Host.closeScreen(owner);

        open(buyer, pos);
        assertFalse(((MarketScreenHandler) handler()).isOwner);
        assertSlotsDrawn();
        assertTrue(shown().contains("Оплата|") && shown().contains("ТОРГОВЛЯ|Цена: 2 Зол."), shown());
        // The buyer's screen has no visible "+" button.
        assertFalse(press("+"));
        press("КУПИТЬ");
        assertTrue(told(buyer).contains("Недостаточно золота! (Нужно: 2)"));
        // Three gold shift-clicked into the payment slot cover the price of 2.
        shiftClick(slotOf(give(buyer, ModItems.COIN_GOLD, 3)));
        press("КУПИТЬ");
        assertTrue(told(buyer).contains("Сделка совершена!"));
        assertEquals(class_1802.field_8279, handler().method_7611(1).method_7677().method_7909());
        // Shift-clicking handler slot 1 moves the bought item to the buyer.
        shiftClick(1);
        assertEquals(1, count(buyer, class_1802.field_8279));
        MarketBlockEntity be = (MarketBlockEntity) world.method_8321(pos);
        // Block entity slot 4 holds the 2 gold paid, slot 0 the 4 items left, and slot 5 the 1
        // gold not spent.
        assertEquals(2, be.getItems().get(4).method_7947());
        assertEquals(4, be.getItems().get(0).method_7947());
        assertEquals(1, be.getItems().get(5).method_7947());
    }

    @Test
    void guildTableTakesDonationsAndShowsTheGuild() {
        class_3222 p = entrant("Smith");
        Host.command(p, "/feudal guild found Кузнецы");
        class_2338 pos = place(ModBlocks.GUILD_TABLE, 9);
        assertInstanceOf(GuildScreen.class, open(p, pos));
        assertSlotsDrawn();
        assertTrue(shown().contains("Кузнецы|Уровень 1|0 / 1000 XP"), shown());
        press("ВНЕСТИ");
        assertTrue(told(p).contains("Положите предмет в слот"));
        // Cobble has no guild value and is refused.
        move(give(p, class_1802.field_20412, 4), 0);
        press("ВНЕСТИ");
        assertTrue(told(p).contains("Этот предмет не имеет ценности для гильдии."));
        // Picks the cobble back up and drops it into the last handler slot so slot 0 is empty for
        // the gold.
        clickSlot(0);
        clickSlot(handler().field_7761.size() - 1);
        move(give(p, ModItems.COIN_GOLD, 25), 0);
        press("ВНЕСТИ");
        assertTrue(told(p).contains("Вклад принят! +1250 XP гильдии."));
        assertTrue(shown().contains("Кузнецы|Уровень 2|250 / 2000 XP") && shown().contains("§a✔ I тир: Сила I"), shown());
        assertTrue(((GuildTableBlockEntity) world.method_8321(pos)).getItems().get(0).method_7960());

        class_3222 loner = entrant("Loner");
        open(loner, pos);
        move(give(loner, ModItems.COIN_GOLD, 1), 0);
        // A player outside every guild is refused.
        press("ВНЕСТИ");
        assertTrue(told(loner).contains("Вы не состоите в гильдии!"));
    }

    @Test
    void shrinePrayerGivesARevelationOnceFaithReaches1000() {
        class_3222 p = entrant("Priest");
        class_2338 pos = place(ModBlocks.SHRINE, 12);
        open(p, pos);
        // Without a chosen god the shrine opens no screen and asks the player to choose one.
        assertFalse(Host.client().field_1755 instanceof ShrineScreen);
        assertTrue(told(p).contains("Выберите веру командой /religion choose"));
        Host.command(p, "/religion choose war");
        assertInstanceOf(ShrineScreen.class, open(p, pos));
        assertSlotsDrawn();
        assertTrue(shown().contains("0 / 5000|Нужно: 1000"), shown());
        assertFalse(press("МОЛИТЬСЯ"), "the button is off below 1000 faith");
        // Faith builds up over 20000 ticks to 1000, which enables the prayer button.
        tick(20000);
        assertTrue(shown().contains("1000 / 5000") && !shown().contains("Нужно: 1000"), shown());
        // Prayer gives one revelation, resets faith to 0 and leaves the shrine's own inventory
        // empty.
        assertTrue(press("МОЛИТЬСЯ"));
        assertTrue(told(p).contains("Боги даровали вам Откровение!"));
        assertEquals(1, count(p, ModItems.DIVINE_REVELATION));
        assertTrue(shown().contains("0 / 5000"));
        assertTrue(((ShrineBlockEntity) world.method_8321(pos)).method_5442());
    }

    @Test
    void walletDepositsAndWithdrawsAndShowsItsBalance() {
        class_3222 p = entrant("Miser");
        // The wallet goes into selected slot 8, so it is the item in the main hand.
        p.method_31548().method_5447(p.method_31548().field_7545, new class_1799(ModItems.WALLET));
        give(p, ModItems.COIN_GOLD, 1);
        give(p, ModItems.COIN_SILVER, 1);
        give(p, ModItems.COIN_BRONZE, 1);
        Host.useItem(p, class_1268.field_5808);
        class_437 s = assertInstanceOf(WalletScreen.class, Host.client().field_1755);
        assertSlotsDrawn();
        press("Внести все монеты");
        assertEquals(0, count(p, ModItems.COIN_GOLD) + count(p, ModItems.COIN_SILVER) + count(p, ModItems.COIN_BRONZE));
        // 256 + 16 + 1 = 273.
        assertEquals(273, WalletItem.getBalance(p.method_6047()));
        assertTrue(shown().contains("КОШЕЛЕК|1|▼|1|▼|1|▼"), shown());
        // The panel is 230 × 220, centred. Each click lands on a coin column 60 pixels apart and
        // withdraws one coin.
        int left = (s.field_22789 - 230) / 2, top = (s.field_22790 - 220) / 2;
        // The balance of 273 pays one gold, leaving 17. The second gold is refused, silver leaves
        // 1 and bronze leaves 0, and the second bronze is refused.
        for (int col : new int[] { 0, 0, 1, 2, 2 }) { Host.client().click(left + 55 + col * 60, top + 85); Host.tickServer(); }
        assertEquals(1, count(p, ModItems.COIN_GOLD), "the second gold is refused");
        assertEquals(1, count(p, ModItems.COIN_SILVER));
        assertEquals(1, count(p, ModItems.COIN_BRONZE), "the second bronze is refused");
        assertTrue(shown().contains("КОШЕЛЕК|0|▼|0|▼|0|▼"), shown());

        // The balance exceeds 32 bits, so the display is correct only if both halves of the long
        // reach the client.
        long big = 0x1_8000_0123L;
        WalletItem.setBalance(p.method_6047(), big);
        Host.tickServer();
        assertTrue(shown().contains("КОШЕЛЕК|" + big / 256 + "|▼|" + big % 256 / 16 + "|▼|" + big % 16 + "|"), "both 32-bit halves arrive: " + shown());
        // Selecting slot 1 takes the wallet out of the hand, which closes the menu and restores
        // the player's own screen handler.
        p.method_31548().field_7545 = 1;
        Host.tickServer();
        assertFalse(Host.client().field_1755 instanceof WalletScreen, "the menu closes once the wallet leaves the hand");
        assertSame(p.field_7498, p.field_7512);
    }

    @Test
    void infirmaryAndMailboxOpenTheirContainers() {
        class_3222 p = entrant("Medic");
        class_2338 inf = place(ModBlocks.INFIRMARY, 18), box = place(ModBlocks.MAILBOX, 21);
        assertInstanceOf(class_476.class, open(p, inf));
        // The infirmary offers 9 slots plus the 36 player slots.
        assertEquals(9 + 36, handler().field_7761.size());
        move(give(p, ModItems.BANDAGE, 2), 4);
        assertEquals(ModItems.BANDAGE, ((InfirmaryBlockEntity) world.method_8321(inf)).getItems().get(4).method_7909());
        Host.closeScreen(p);

        // The first use registers the mailbox to Medic without opening it, and the next use opens
        // its 27 slots.
        open(p, box);
        assertTrue(told(p).contains("Почтовый ящик зарегистрирован на: Medic"));
        assertFalse(Host.client().field_1755 instanceof class_476);
        assertInstanceOf(class_476.class, open(p, box));
        assertEquals(27 + 36, handler().field_7761.size());
        Host.closeScreen(p);

        class_3222 other = entrant("Postman");
        // When another player uses the mailbox with items in hand, the stack is posted into the
        // mailbox's slot 0 and no container opens.
        other.method_31548().method_5447(other.method_31548().field_7545, new class_1799(class_1802.field_8279, 3));
        assertFalse(open(other, box) instanceof class_476);
        assertTrue(told(other).contains("Посылка отправлена для Medic"));
        assertEquals(3, ((MailboxBlockEntity) world.method_8321(box)).method_5438(0).method_7947());
    }
}
