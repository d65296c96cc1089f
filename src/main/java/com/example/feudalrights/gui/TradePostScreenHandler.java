/*
 * Builds the trade post menu: one free slot at index 0 for the caravan's gold, then the player's
 * inventory, with shift-click moving stacks between the two groups as the base class defines.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2338;

/**
 * Trade post menu with its one slot for the gold ingots a caravan costs.
 */
public class TradePostScreenHandler extends FeudalScreenHandler {
    public TradePostScreenHandler(int syncId, class_1661 inv, ModNetworking.TradePostPayload data) {
        // Client side takes the position from the opening payload and starts with an empty
        // one-slot container.
        this(syncId, inv, new class_1277(1), data.pos());
    }

    public TradePostScreenHandler(int syncId, class_1661 inv, class_1263 inventory, class_2338 pos) {
        super(ModScreenHandlers.TRADE_POST_HANDLER, syncId, inventory, pos);
        method_7621(new class_1735(inventory, 0, 87, 46));
        addPlayerSlots(inv, 15, 119);
    }
}
