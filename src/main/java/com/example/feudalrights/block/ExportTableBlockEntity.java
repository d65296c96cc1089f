/*
 * Lets a player buy from and sell to a server-wide market after paying a one-time licence at this
 * table. Money is counted from coins of three denominations worth 1, 16 and 256 bronze. Each
 * payment removes every coin the player holds and hands back the change, using the largest coins
 * first. buyItem checks stock, room in the output slot and funds before touching any money, then
 * fills slot 1 and lowers market stock. sellItems empties slot 0, adds its count to market stock
 * and pays the earnings. Prices, stock and the licence flag are sent to the buyer when the menu
 * opens, and to nearby players after each trade.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.economy.GlobalMarketManager;
import com.example.feudalrights.gui.ExportScreenHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class ExportTableBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338>, ImplementedInventory {

    /**
     * False until activate succeeds; it gates buying and selling and is saved under "Activated".
     */
    private boolean isActivated = false;
    // 0: Продажа, 1: Выдача
    private final class_2371<class_1799> items = class_2371.method_10213(2, class_1799.field_8037);

    // Номиналы для торговли
    private static final int VAL_BRONZE = 1;
    /**
     * Each denomination is worth 16 of the one below it, so 1 gold equals 16 silver equals 256
     * bronze.
     */
    private static final int VAL_SILVER = 16;
    private static final int VAL_GOLD = 256;

    public ExportTableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.EXPORT_TABLE_ENTITY, pos, state);
    }

    // Хелпер для определения цены валюты
    private int getCoinValue(class_1792 item) {
        // Any other item is worth 0, and callers also use a value above 0 as the test for whether
        // an item is a coin.
        if (item == ModItems.COIN_BRONZE) return VAL_BRONZE;
        if (item == ModItems.COIN_SILVER) return VAL_SILVER;
        if (item == ModItems.COIN_GOLD) return VAL_GOLD;
        return 0;
    }

    // Хелпер для подсчета ВСЕХ денег игрока (Рюкзак + Левая рука)
    private int countPlayerMoney(class_3222 player) {
        // Adds up value times count over the main list and the first offhand slot; for example, 3
        // silver and 10 bronze come to 58.
        int total = 0;
        for (class_1799 stack : player.method_31548().field_7547) {
            total += getCoinValue(stack.method_7909()) * stack.method_7947();
        }
        // Проверяем левую руку
        total += getCoinValue(player.method_31548().field_7544.get(0).method_7909()) * player.method_31548().field_7544.get(0).method_7947();
        return total;
    }

    // Хелпер для списания ВСЕХ монет
    private void clearPlayerMoney(class_3222 player) {
        // Scans every slot index the inventory reports and removes each coin stack whole, whatever
        // its count.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (getCoinValue(stack.method_7909()) > 0) {
                player.method_31548().method_5447(i, class_1799.field_8037);
            }
        }
    }

    // Хелпер для выдачи сдачи
    private void giveMoneyToPlayer(class_3222 player, int value) {
        // A zero or negative amount gives nothing, so an exact payment returns no coins.
        if (value <= 0) return;

        // Конвертация в самые крупные монеты
        int gold = value / VAL_GOLD;
        value %= VAL_GOLD;
        if (gold > 0) giveStack(player, new class_1799(ModItems.COIN_GOLD, gold));

        int silver = value / VAL_SILVER;
        value %= VAL_SILVER;
        if (silver > 0) giveStack(player, new class_1799(ModItems.COIN_SILVER, silver));

        int bronze = value;
        if (bronze > 0) giveStack(player, new class_1799(ModItems.COIN_BRONZE, bronze));
    }

    private void giveStack(class_3222 player, class_1799 stack) {
        // Splits the stack into chunks of at most the item's max stack size; with a max of 64, a
        // stack of 100 goes out as 64 and then 36.
        while (stack.method_7947() > 0) {
            int give = Math.min(stack.method_7947(), stack.method_7914());
            class_1799 toGive = stack.method_7972();
            toGive.method_7939(give);
            stack.method_7934(give);
            // A chunk the insert call rejects is handed to method_7328 instead.
            if (!player.method_31548().method_7394(toGive)) {
                player.method_7328(toGive, false);
            }
        }
    }

    public void activate(class_3222 player) {
        // An already-licensed table charges nothing and only resends the market data.
        if (isActivated) {
            syncData(player);
            return;
        }

        // The price is counted in bronze value, so 4 silver or any mix worth 64 also pays it.
        int cost = 64; // Цена лицензии в бронзе
        int playerMoney = countPlayerMoney(player);

        if (playerMoney >= cost) {
            // The total is counted before clearing, and the change is worked out from it; a player
            // holding only 1 gold pays 64 and gets 192 back as 12 silver.
            clearPlayerMoney(player);
            giveMoneyToPlayer(player, playerMoney - cost);

            isActivated = true;
            method_5431();
            player.method_7353(class_2561.method_43470("§aЛицензия куплена!"), true);
            syncData(player);
        } else {
            player.method_7353(class_2561.method_43470("§cНедостаточно средств! Нужно 64 бронзовые монеты."), true);
        }
    }

    // --- ПОКУПКА (Buy Item) ---
    public void buyItem(class_3222 player, String itemId, int amount) {
        if (!isActivated) return;
        // A zero or negative amount is refused before any market lookup.
        if (amount <= 0) return;

        class_1799 outputSlot = items.get(1);
        class_1792 itemToBuy = class_7923.field_41178.method_10223(class_2960.method_60654(itemId));

        // Получаем рынок и остаток на складе
        GlobalMarketManager market = GlobalMarketManager.getServerState((class_3218) field_11863);
        // Stock is checked first, so a request for 10 when only 7 are in stock fails without
        // touching money or slots.
        int currentStock = market.getStock(itemToBuy);

        // 1. Проверка наличия товара на складе
        if (currentStock < amount) {
            player.method_7353(class_2561.method_43470("§cОшибка: Товара нет на складе (" + currentStock + " доступно)"), true);
            player.method_5783(class_3417.field_14624.comp_349(), 1.0f, 0.5f);
            return;
        }

        // 2. Проверка места в слоте (the purchase must fit in one stack of the item; an empty
        // slot holds no item, so too large an amount is refused there too)
        int maxStack = new class_1799(itemToBuy).method_7914();
        // Example: with 40 of the same item already in the slot and a max stack of 64, buying 30
        // is refused because 70 would exceed 64.
        if (!outputSlot.method_7960() || amount > maxStack) {
            if (outputSlot.method_7909() != itemToBuy || outputSlot.method_7947() + amount > maxStack) {
                player.method_7353(class_2561.method_43470("§cОсвободите слот выдачи!"), true);
                return;
            }
        }

        // 3. Расчет цены
        int totalCost = market.getBuyPrice(itemToBuy) * amount;
        // The total is the buy price times the amount, so a price of 5 for 10 items costs 50.
        int playerMoney = countPlayerMoney(player);

        if (playerMoney < totalCost) {
            player.method_7353(class_2561.method_43470("§cНедостаточно денег! Цена: " + totalCost), true);
            return;
        }

        // --- SUCCESS ---
        clearPlayerMoney(player);
        // Money is taken only after every check has passed, so a refused purchase never moves
        // coins.
        giveMoneyToPlayer(player, playerMoney - totalCost);

        // A new stack is needed in an empty slot because the shared empty stack cannot be grown.
        if (outputSlot.method_7960()) {
            items.set(1, new class_1799(itemToBuy, amount));
        } else {
            outputSlot.method_7933(amount);
        }

        // Stock is lowered by the exact amount that was placed in the output slot.
        market.removeStock(itemToBuy, amount);
        method_5431();
        // Other nearby players with the screen open receive the lowered stock as well.
        syncDataToNearbyPlayers();
        player.method_5783(class_3417.field_14627, 0.5f, 1.0f);
    }

    // --- ПРОДАЖА (Sell All) ---
    public void sellItems(class_3222 player) {
        // Without a licence, nothing happens and no message is sent.
        if (!isActivated) return;

        class_1799 input = items.get(0);
        if (input.method_7960()) return; // Ничего не положили

        // 1. Если это деньги - не продаем
        if (getCoinValue(input.method_7909()) > 0) {
            // Coins are refused so that money cannot be turned into market stock.
            player.method_7353(class_2561.method_43470("§cНельзя продавать деньги!"), true);
            return;
        }

        GlobalMarketManager market = GlobalMarketManager.getServerState((class_3218) field_11863);

        // 2. Если товара нет в списке рынка - не продаем
        if (!market.isListed(input.method_7909())) {
            player.method_7353(class_2561.method_43470("§cЭтот товар не принимается на рынке."), true);
            player.method_5783(class_3417.field_14624.comp_349(), 1.0f, 0.5f);
            return;
        }

        // 3. Считаем выручку
        int pricePerItem = market.getSellPrice(input.method_7909());
        int quantity = input.method_7947();
        // The whole stack is sold in one go; 20 items at 3 each earn 60, paid as 3 silver and 12
        // bronze.
        int totalEarnings = pricePerItem * quantity;

        // Stock is raised and the input slot cleared before the payout, so the items cannot be
        // sold twice.
        market.addStock(input.method_7909(), quantity);
        items.set(0, class_1799.field_8037);

        giveMoneyToPlayer(player, totalEarnings);

        method_5431();
        syncDataToNearbyPlayers();
        player.method_5783(class_3417.field_14627, 0.5f, 1.0f);
    }

    // Синхронизация данных рынка с клиентом
    public void syncData(class_3222 player) {
        // On the client side this returns at once, since the market state is read only on the
        // server.
        if (field_11863.field_9236) return;
        class_3218 sw = (class_3218) field_11863;
        GlobalMarketManager market = GlobalMarketManager.getServerState(sw);

        List<ModNetworking.MarketItemData> data = new ArrayList<>();
        // One entry is sent for each catalog item, holding its registry id string, buy price, sell
        // price and current stock.
        List<class_1792> trackableItems = market.getMarketCatalog();

        for (class_1792 item : trackableItems) {
            // Берем ИД предмета строкой
            String id = class_7923.field_41178.method_10221(item).toString();
            int buy = market.getBuyPrice(item);
            int sell = market.getSellPrice(item);
            int stock = market.getStock(item);

            data.add(new ModNetworking.MarketItemData(id, buy, sell, stock));
        }

        // Отправляем пакет SyncMarketPayload
        ServerPlayNetworking.send(player, new ModNetworking.SyncMarketPayload(data, isActivated));
    }

    private void syncDataToNearbyPlayers() {
        if (field_11863 instanceof class_3218 sw) {
            for (class_3222 p : sw.method_18456()) {
                // Compares the squared distance against 64 * 64, so only players within 64 blocks
                // of the table's corner are updated.
                if (p.method_5649(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260()) < 64 * 64) {
                    syncData(p);
                }
            }
        }
    }

    public void buyItem(String itemId, int amount) {} // Stub

    /**
     * The block position is the extra data sent when the screen opens.
     */
    @Override
    public class_2338 getScreenOpeningData(class_3222 player) { return field_11867; }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5426(nbt, items, registries);
        // Only the slots and the licence flag are saved; prices and stock live in the market
        // state.
        nbt.method_10556("Activated", isActivated);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        class_1262.method_5429(nbt, items, registries);
        // An absent Activated key reads as false, so the licence has to be bought.
        isActivated = nbt.method_10577("Activated");
    }

    @Override
    public class_2371<class_1799> getItems() { return items; }

    @Override
    public class_2561 method_5476() { return class_2561.method_43470("Глобальный рынок"); }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // При открытии меню принудительно шлем данные
        if (!field_11863.field_9236 && player instanceof class_3222 sp) {
            // Data is sent as the menu is created, so the buyer sees current prices even without a
            // trade.
            syncData(sp);
        }
        return new ExportScreenHandler(syncId, inv, this, this.field_11867);
    }
}
