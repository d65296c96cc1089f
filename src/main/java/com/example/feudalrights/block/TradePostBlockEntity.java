/*
 * Backs a trade post block with a one-slot inventory and opens its menu. The client is sent the
 * post's position through ModNetworking.TradePostPayload, and createMenu builds a
 * TradePostScreenHandler over this inventory and that same position. The slot contents go through
 * NBT with the standard inventory helpers, and findDestination computes a ground-level point 80
 * blocks away along positive x.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.gui.TradePostScreenHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.util.ImplementedInventory;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class TradePostBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<ModNetworking.TradePostPayload>, ImplementedInventory {
    /**
     * A single slot, starting empty; ImplementedInventory builds its inventory behaviour on this
     * list.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(1, class_1799.field_8037);

    public TradePostBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.TRADE_POST_ENTITY, pos, state);
    }

    /**
     * Needs the entity to already be in a world. Example: a post at (100, 64, -20) targets x 180,
     * z -20, and y is the heightmap's top height at that column, so the post's own height is
     * ignored.
     */
    public class_2338 findDestination() {
        class_2338 target = this.field_11867.method_10069(80, 0, 0);
        int y = this.field_11863.method_8624(class_2902.class_2903.field_13203, target.method_10263(), target.method_10260());
        return new class_2338(target.method_10263(), y, target.method_10260());
    }

    @Override
    public class_2561 method_5476() { return class_2561.method_43470("Торговый Пост"); }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // The handler gets this entity as its inventory, so items moved in the menu change this
        // list directly.
        return new TradePostScreenHandler(syncId, inv, this, this.field_11867);
    }

    @Override
    public ModNetworking.TradePostPayload getScreenOpeningData(class_3222 player) {
        // Only the block position is sent, so the client can find this post again when it opens
        // the screen.
        return new ModNetworking.TradePostPayload(this.field_11867);
    }

    @Override
    public class_2371<class_1799> getItems() { return items; }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // Loads the slot contents saved by the write method below into the existing list.
        class_1262.method_5429(nbt, items, registries);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // Saves the single slot so the item survives unloading and restarts.
        class_1262.method_5426(nbt, items, registries);
    }
}
