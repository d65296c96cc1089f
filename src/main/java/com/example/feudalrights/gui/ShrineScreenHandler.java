package com.example.feudalrights.gui;

import com.example.feudalrights.block.ShrineBlockEntity;
import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * Shrine menu: the revelation slot and the faith values (0 current, 1 maximum).
 */
public class ShrineScreenHandler extends FeudalScreenHandler {
    private final class_3913 data;

    public ShrineScreenHandler(int syncId, class_1661 inv) {
        this(syncId, inv, new class_1277(1), new class_3919(2));
    }

    public ShrineScreenHandler(int syncId, class_1661 inv, class_1263 inventory, class_3913 data) {
        super(ModScreenHandlers.SHRINE_SCREEN_HANDLER, syncId, inventory, null);
        this.data = data;
        method_7621(output(inventory, 0, 80, 35));
        addPlayerSlots(inv, 8, 84);
        method_17360(data);
    }

    public int getFaith() { return data.method_17390(0); }
    public int getMaxFaith() { return data.method_17390(1); }

    // The prayer: the shrine spends its faith on a revelation and the player takes it; what does not fit stays in the slot
    public void tryBuyRevelation(class_1657 player) {
        if (!(inventory instanceof ShrineBlockEntity shrine)) return;
        if (!shrine.tryCraftRevelation()) {
            player.method_7353(class_2561.method_43470("§cНужно " + ShrineBlockEntity.REVELATION_COST + " веры, и ячейка святилища должна быть свободна!"), true);
            return;
        }
        player.method_31548().method_7394(shrine.method_5438(0));
        shrine.method_5431();
        player.method_7353(class_2561.method_43470("§dБоги даровали вам Откровение!"), true);
    }
}
