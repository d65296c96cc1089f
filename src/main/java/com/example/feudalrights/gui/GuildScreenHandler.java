/*
 * Builds the guild table's menu: a single free donation slot at index 0, then the player's
 * inventory from the base class, so shift-click moves stacks between that slot and the player.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2338;

/**
 * Guild table menu with its one donation slot.
 */
public class GuildScreenHandler extends FeudalScreenHandler {
    public GuildScreenHandler(int syncId, class_1661 inv, class_2338 pos) {
        // Client side starts from an empty one-slot container.
        this(syncId, inv, new class_1277(1), pos);
    }

    public GuildScreenHandler(int syncId, class_1661 inv, class_1263 inventory, class_2338 pos) {
        super(ModScreenHandlers.GUILD_SCREEN_HANDLER, syncId, inventory, pos);
        method_7621(new class_1735(inventory, 0, 181, 71));
        addPlayerSlots(inv, 50, 151);
    }
}
