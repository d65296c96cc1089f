package com.example.feudalrights.gui;

import com.example.feudalrights.item.WalletItem;
import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * Wallet menu: only the player's slots, and the balance WalletItem sends as two 32-bit halves.
 */
public class WalletScreenHandler extends FeudalScreenHandler {
    private final class_3913 data;

    public WalletScreenHandler(int syncId, class_1661 inv) {
        this(syncId, inv, new class_3919(2));
    }

    public WalletScreenHandler(int syncId, class_1661 inv, class_3913 data) {
        super(ModScreenHandlers.WALLET_SCREEN_HANDLER, syncId, null, null);
        this.data = data;
        addPlayerSlots(inv, 35, 131);
        method_17360(data);
    }

    // The low half is masked, as it may arrive negative
    public long getBalance() { return ((long) data.method_17390(1) << 32) | (data.method_17390(0) & 0xFFFFFFFFL); }

    // The wallet's actions use the main hand, so the menu lasts while the wallet is there
    @Override
    public boolean method_7597(class_1657 player) { return player.method_6047().method_7909() instanceof WalletItem; }
}
