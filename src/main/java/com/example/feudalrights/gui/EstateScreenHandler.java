package com.example.feudalrights.gui;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModScreenHandlers;

import java.util.function.Predicate;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3489;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_9334;

/**
 * Hearthstone menu: tax, food, repair and banner slots, and the ten values HearthstoneBlockEntity
 * puts in its property delegate.
 */
public class EstateScreenHandler extends FeudalScreenHandler {
    private final class_3913 data;

    public EstateScreenHandler(int syncId, class_1661 inv, class_2338 pos) {
        this(syncId, inv, new class_1277(4), new class_3919(10), pos);
    }

    public EstateScreenHandler(int syncId, class_1661 inv, class_1263 inventory, class_3913 data, class_2338 pos) {
        super(ModScreenHandlers.ESTATE_SCREEN_HANDLER, syncId, inventory, pos);
        this.data = data;
        // Where EstateScreen draws its ghost slots: tax, food, repair, then the banner. Each takes
        // what the hearthstone's tick takes from it, so a shift-click lands where it is used.
        method_7621(slot(inventory, 0, 42, 56, s -> s.method_7909() == ModItems.COIN_GOLD));
        method_7621(slot(inventory, 1, 102, 56, s -> s.method_57826(class_9334.field_50075)));
        method_7621(slot(inventory, 2, 162, 56, s -> s.method_7909() == Estate.upkeepMaterialFor(getEstateLevel())));
        method_7621(slot(inventory, 3, 81, 119, s -> s.method_31573(class_3489.field_15556)));
        addPlayerSlots(inv, 35, 192);
        method_17360(data);
    }

    private static class_1735 slot(class_1263 inv, int index, int x, int y, Predicate<class_1799> takes) {
        return new class_1735(inv, index, x, y) { @Override public boolean method_7680(class_1799 stack) { return takes.test(stack); } };
    }

    // Index 0 counts whole days of protection left
    public boolean isProtected() { return data.method_17390(0) > 0; }
    public int getEstateLevel() { return data.method_17390(1); }
    public float getStability() { return data.method_17390(3); }
    public int getInfluence() { return data.method_17390(4); }
    public int getStoredGold() { return data.method_17390(5); }
    public int getStoredFood() { return data.method_17390(6); }
    public int getStoredMaterials() { return data.method_17390(7); }
    public int getEraOrdinal() { return data.method_17390(8); }
    public int getRevelations() { return data.method_17390(9); }
}
