package com.example.feudalrights.economy;

import com.example.feudalrights.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * The export tables' shared stock, saved with the world under "feudal_market". Prices are in bronze
 * coins and move with stock: what everyone sells gets cheaper, what nobody sells gets dearer.
 */
public class GlobalMarketManager extends class_18 {
    // Stock at which an item trades at its base price; at 0 stock the price is double.
    private static final int REFERENCE_STOCK = 128;
    private static final Map<class_1792, Integer> BASE_PRICES = new LinkedHashMap<>();
    static {
        BASE_PRICES.put(class_1802.field_20412, 1);  // cobblestone
        BASE_PRICES.put(class_1802.field_8861, 2);   // wheat
        BASE_PRICES.put(class_1802.field_8713, 4);   // coal
        BASE_PRICES.put(class_1802.field_27022, 6);  // copper ingot
        BASE_PRICES.put(class_1802.field_8725, 6);   // redstone
        BASE_PRICES.put(class_1802.field_8759, 8);   // lapis
        BASE_PRICES.put(class_1802.field_8620, 16);  // iron ingot
        BASE_PRICES.put(ModItems.STEEL_INGOT, 32);
        BASE_PRICES.put(class_1802.field_8695, 48);  // gold ingot
        BASE_PRICES.put(class_1802.field_8687, 64);  // emerald
        BASE_PRICES.put(class_1802.field_8477, 256); // diamond
    }

    private final Map<class_1792, Integer> stock = new HashMap<>();

    public static GlobalMarketManager getServerState(class_3218 world) {
        // Always the overworld's state, so every table trades from one stock.
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(GlobalMarketManager::new, GlobalMarketManager::createFromNbt, null), "feudal_market");
    }

    public List<class_1792> getMarketCatalog() { return new ArrayList<>(BASE_PRICES.keySet()); }
    public boolean isListed(class_1792 item) { return BASE_PRICES.containsKey(item); }
    public int getStock(class_1792 item) { return stock.getOrDefault(item, 0); }

    /** Unlisted items are not stocked. */
    public void addStock(class_1792 item, int amount) {
        if (!isListed(item)) return;
        stock.merge(item, amount, Integer::sum);
        method_80();
    }

    public void removeStock(class_1792 item, int amount) {
        stock.put(item, Math.max(0, getStock(item) - amount));
        method_80();
    }

    /** base * 2R / (R + stock): double the base when empty, the base at R, falling as stock grows. */
    private double midPrice(class_1792 item) {
        return BASE_PRICES.getOrDefault(item, 0) * 2.0 * REFERENCE_STOCK / (REFERENCE_STOCK + getStock(item));
    }

    /**
     * What the table pays per item: 80% of the middle price, rounded down, at least 1. With R = 128
     * a sold stack of 64 can never be bought back for less than it fetched.
     */
    public int getSellPrice(class_1792 item) { return Math.max(1, (int) Math.floor(midPrice(item) * 0.8)); }

    /** What a buyer pays per item: 125% of the middle price, rounded up, always above the sell price. */
    public int getBuyPrice(class_1792 item) { return Math.max(getSellPrice(item) + 1, (int) Math.ceil(midPrice(item) * 1.25)); }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 stockTag = new class_2487();
        stock.forEach((item, n) -> stockTag.method_10569(class_7923.field_41178.method_10221(item).toString(), n));
        nbt.method_10566("Stock", stockTag);
        return nbt;
    }

    public static GlobalMarketManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        GlobalMarketManager gm = new GlobalMarketManager();
        class_2487 stockTag = nbt.method_10562("Stock");
        for (String key : stockTag.method_10541()) {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(key));
            if (gm.isListed(item)) gm.stock.put(item, stockTag.method_10550(key));
        }
        return gm;
    }
}
