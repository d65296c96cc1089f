package com.example.feudalrights.gui;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3917;

/**
 * Common ground of the mod's container handlers: their own slots come first, then the player's 27
 * and hotbar 9; shift-click moves a stack between the two groups.
 */
public abstract class FeudalScreenHandler extends class_1703 {
    protected final class_1263 inventory;
    protected final class_2338 pos;
    private int own;

    protected FeudalScreenHandler(class_3917<?> type, int syncId, class_1263 inventory, class_2338 pos) {
        super(type, syncId);
        this.inventory = inventory;
        this.pos = pos;
    }

    public class_2338 getPos() { return pos; }

    // Called after the handler's own slots; the hotbar sits 58 px below the top row
    protected void addPlayerSlots(class_1661 inv, int x, int y) {
        own = field_7761.size();
        for (int i = 0; i < 27; i++) method_7621(new class_1735(inv, i + 9, x + i % 9 * 18, y + i / 9 * 18));
        for (int i = 0; i < 9; i++) method_7621(new class_1735(inv, i, x + i * 18, y + 58));
    }

    // A slot the player only takes from (goods, till, crafted scroll)
    protected static class_1735 output(class_1263 inv, int index, int x, int y) {
        return new class_1735(inv, index, x, y) { @Override public boolean method_7680(class_1799 stack) { return false; } };
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677(), original = stack.method_7972();
        if (!(index < own ? method_7616(stack, own, field_7761.size(), true) : method_7616(stack, 0, own, false))) return class_1799.field_8037;
        slot.method_7673(stack.method_7960() ? class_1799.field_8037 : stack);
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) { return inventory.method_5443(player); }
}
