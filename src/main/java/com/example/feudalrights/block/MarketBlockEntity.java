package com.example.feudalrights.block;

import com.example.feudalrights.gui.MarketScreenHandler;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.util.ImplementedInventory;

import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Seven slots: 0 to 3 hold stock, 4 collects coins, 5 takes the buyer's payment and 6 receives
 * bought goods. The first player to interact or open the menu becomes owner.
 */
public class MarketBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<MarketScreenHandler.MarketData>, ImplementedInventory {

    private final class_2371<class_1799> items = class_2371.method_10213(7, class_1799.field_8037);
    private int price = 1;
    private UUID ownerId = null;

    /**
     * Only the price is exposed to the screen handler, as index 0. Other indices read 0, and
     * writes to them are ignored.
     */
    private final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) { return index == 0 ? price : 0; }
        @Override
        public void method_17391(int index, int value) { if (index == 0) price = value; }
        @Override
        public int method_17389() { return 1; }
    };

    public MarketBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.MARKET_STALL_ENTITY, pos, state);
    }

    public void onInteract(class_1657 player, class_1268 hand) {
        if (field_11863.field_9236) return;

        // Если владельца нет — назначаем этого игрока
        if (ownerId == null) {
            ownerId = player.method_5667();
            this.method_5431();
        }

        player.method_17355(this);
    }

    public void checkOwner(class_1657 player) {
        if (this.ownerId == null) {
            this.ownerId = player.method_5667();
            this.method_5431();
        }
    }

    public boolean isOwner(class_1657 player) {
        return ownerId != null && ownerId.equals(player.method_5667());
    }

    public void setPrice(int newPrice) {
        // The price stays between 1 and 64, so 0 becomes 1 and 100 becomes 64.
        this.price = Math.max(1, Math.min(64, newPrice));
        this.method_5431();
    }

    public void tryBuy(class_1657 player) {
        if (field_11863 == null || field_11863.field_9236) return;

        // Honor stays 0 when the lookup throws, so the sale goes ahead at the plain price.
        int honor = 0;
        // Защита от ошибок в SkillManager
        try {
            honor = SkillManager.getServerState((class_3218) field_11863).getHonor(player.method_5667());
        } catch (Exception e) {
            System.out.println("SkillManager error: " + e.getMessage());
        }

        int finalPrice = price;
        if (honor < -10) {
            // A bad reputation multiplies the price by 1.5 and rounds up, so 3 becomes 5.
            finalPrice = (int) Math.ceil(price * 1.5);
            player.method_7353(class_2561.method_43470("§cДурная репутация! Цена повышена: " + finalPrice), true);
        } else if (honor > 20 && price > 1) {
            // The discount is one coin and skips a price of 1, so every sale costs at least 1.
            finalPrice = Math.max(1, price - 1);
            player.method_7353(class_2561.method_43470("§aСкидка за честь! Цена: " + finalPrice), true);
        }

        class_1799 paymentSlot = items.get(5);
        if (paymentSlot.method_7909() != ModItems.COIN_GOLD || paymentSlot.method_7947() < finalPrice) {
            player.method_7353(class_2561.method_43470("§cНедостаточно золота! (Нужно: " + finalPrice + ")"), true);
            return;
        }

        int stockSlot = -1;
        // Goods come from the first non-empty stock slot, one item per purchase.
        for (int i = 0; i < 4; i++) {
            if (!items.get(i).method_7960()) { stockSlot = i; break; }
        }
        if (stockSlot == -1) {
            player.method_7353(class_2561.method_43470("§cТовары закончились!"), true);
            return;
        }

        class_1799 productInStock = items.get(stockSlot);
        class_1799 outputSlot = items.get(6);
        // The purchase is refused if the output slot holds a different item (or the same item with
        // other data, such as a name) or is at its stack limit, so the bought item always has room.
        if (!outputSlot.method_7960() && (!class_1799.method_31577(outputSlot, productInStock) || outputSlot.method_7947() >= outputSlot.method_7914())) {
            player.method_7353(class_2561.method_43470("§cЗаберите товары из слота выдачи!"), true);
            return;
        }

        class_1799 profitSlot = items.get(4);
        class_1799 coinsToAdd = new class_1799(ModItems.COIN_GOLD, finalPrice);
        // Оплата не списывается, если монетам некуда лечь
        if (!profitSlot.method_7960() && (!class_1799.method_7984(profitSlot, coinsToAdd) || profitSlot.method_7947() + finalPrice > 64)) {
            player.method_7353(class_2561.method_43470("§cВ кассе прилавка нет места для монет!"), true);
            return;
        }

        paymentSlot.method_7934(finalPrice);
        if (profitSlot.method_7960()) items.set(4, coinsToAdd);
        else if (class_1799.method_7984(profitSlot, coinsToAdd) && profitSlot.method_7947() + finalPrice <= 64) profitSlot.method_7933(finalPrice);

        // One item is split off the stock stack, which shrinks in place.
        class_1799 itemToGive = productInStock.method_7971(1);
        if (outputSlot.method_7960()) items.set(6, itemToGive);
        else outputSlot.method_7933(1);

        if (items.get(stockSlot).method_7960()) items.set(stockSlot, class_1799.field_8037);

        player.method_7353(class_2561.method_43470("§aСделка совершена!"), true);
        this.method_5431();
    }

    @Override public class_2561 method_5476() { return class_2561.method_43470("Торговый Прилавок"); }

    @Nullable @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // Ownership is settled before isOwner is asked, so the first player to open the menu gets
        // the owner view.
        this.checkOwner(player);
        return new MarketScreenHandler(syncId, inv, this, this.propertyDelegate, this.isOwner(player), this.field_11867);
    }

    @Override
    public MarketScreenHandler.MarketData getScreenOpeningData(class_3222 player) {
        // This uses the same order as createMenu; whichever of the two runs first claims
        // ownership.
        this.checkOwner(player);
        return new MarketScreenHandler.MarketData(this.field_11867, this.isOwner(player));
    }

    @Override public class_2371<class_1799> getItems() { return items; }

    // Сохранение и загрузка данных
    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
        price = nbt.method_10550("Price");
        if (nbt.method_10545("Owner")) ownerId = nbt.method_25926("Owner");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        nbt.method_10569("Price", price);
        if (ownerId != null) nbt.method_25927("Owner", ownerId);
    }

    // Данные для синхронизации с клиентом
    @Nullable @Override public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }
    /**
     * Clients get the same data as the save, including items, price and owner, when the chunk
     * loads.
     */
    @Override public class_2487 method_16887(class_7225.class_7874 registryLookup) { return method_38244(registryLookup); }
}
