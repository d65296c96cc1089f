/*
 * Builds the export table's menu over a two-slot container: slot 0 accepts any stack to sell, slot
 * 1 only gives out purchases, and the player's inventory follows through the base class, whose
 * shift-click moves stacks between those two groups.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2338;

/**
 * Export table menu: slot 0 takes goods to sell, slot 1 gives out what was bought.
 */
public class ExportScreenHandler extends FeudalScreenHandler {
    public ExportScreenHandler(int syncId, class_1661 inv, class_2338 pos) {
        // Client-side path: a fresh empty two-slot container whose contents the server fills in.
        this(syncId, inv, new class_1277(2), pos);
    }

    public ExportScreenHandler(int syncId, class_1661 inv, class_1263 inventory, class_2338 pos) {
        super(ModScreenHandlers.EXPORT_SCREEN_HANDLER, syncId, inventory, pos);
        method_7621(new class_1735(inventory, 0, 40, 148));
        method_7621(output(inventory, 1, 180, 148));
        addPlayerSlots(inv, 40, 178);
    }
}
