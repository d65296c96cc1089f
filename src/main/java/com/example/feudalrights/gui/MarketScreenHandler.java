/*
 * Builds one of two slot layouts for a market stall from the isOwner flag carried in MarketData,
 * over a seven-slot container, plus a single synced property read as the price. Owner layout:
 * indices 0 to 3 and 4; buyer layout: 5 and 6; indices are never shared between layouts.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Market stall menu. The owner gets the four stock slots and the till; a buyer gets the payment
 * and goods slots. Both sides know isOwner, so their slot lists match.
 */
public class MarketScreenHandler extends FeudalScreenHandler {
    public record MarketData(class_2338 pos, boolean isOwner) {
        /**
         * Encodes position, then the boolean, and decodes in that order into the record.
         */
        public static final class_9139<class_9129, MarketData> CODEC = class_9139.method_56435(class_2338.field_48404, MarketData::pos, class_9135.field_48547, MarketData::isOwner, MarketData::new);
    }

    public final boolean isOwner;
    private final class_3913 data;

    public MarketScreenHandler(int syncId, class_1661 inv, MarketData d) {
        this(syncId, inv, new class_1277(7), new class_3919(1), d.isOwner(), d.pos());
    }

    public MarketScreenHandler(int syncId, class_1661 inv, class_1263 inventory, class_3913 data, boolean isOwner, class_2338 pos) {
        super(ModScreenHandlers.MARKET_SCREEN_HANDLER, syncId, inventory, pos);
        this.isOwner = isOwner;
        this.data = data;
        if (isOwner) {
            // Two-by-two grid: i = 3 gives x 31 + 18 = 49, y 51 + 18 = 69.
            for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, i, 31 + i % 2 * 18, 51 + i / 2 * 18));
            method_7621(output(inventory, 4, 186, 60));
        } else {
            // Payment slot accepts any stack; slot 6 is output-only.
            method_7621(new class_1735(inventory, 5, 61, 56));
            method_7621(output(inventory, 6, 161, 56));
        }
        addPlayerSlots(inv, 40, 146);
        method_17360(data);
    }

    public int getPrice() { return data.method_17390(0); }
}
