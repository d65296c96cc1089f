// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707): only what the mod calls; not the real class.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        // The container is not told it was opened here, unlike Minecraft, which calls its onOpen
        // for the player.
        method_17359(inventory, rows * 9);
        this.inventory = inventory; this.rows = rows;
        for (int r = 0; r < rows; r++) for (int c = 0; c < 9; c++) method_7621(new class_1735(inventory, c + r * 9, 8 + c * 18, 18 + r * 18));
        int top = (rows - 4) * 18;
        for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) method_7621(new class_1735(playerInventory, c + r * 9 + 9, 8 + c * 18, 103 + r * 18 + top));
        for (int c = 0; c < 9; c++) method_7621(new class_1735(playerInventory, c, 8 + c * 18, 161 + top));
    }

    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(class_3917.field_17326, syncId, playerInventory, inventory, 3);
    }

    public int method_17388() { return rows; }

    @Override public boolean method_7597(class_1657 player) { return inventory.method_5443(player); }

    @Override public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        int own = rows * 9;
        boolean ok = index < own ? method_7616(stack, own, field_7761.size(), true) : method_7616(stack, 0, own, false);
        if (!ok) return class_1799.field_8037;
        slot.method_7673(stack.method_7960() ? class_1799.field_8037 : stack);
        return original;
    }
}
