/*
 * A shrine block entity with a single inventory slot and a faith counter that rises by one every
 * 20 world ticks on the server, up to maxFaith. tryCraftRevelation spends REVELATION_COST faith to
 * put one ModItems.DIVINE_REVELATION into slot 0. The class is its own one-slot class_1263
 * container and its own menu factory: createMenu passes itself and propertyDelegate to
 * ShrineScreenHandler, and getScreenOpeningData sends the block position. The slot and the faith
 * counter are saved and loaded by method_11007 and method_11014.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.gui.ShrineScreenHandler;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ShrineBlockEntity extends class_2586 implements GeoBlockEntity, ExtendedScreenHandlerFactory, class_1263 {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Exactly one slot, filled with field_8037. Every inventory method indexes into this list.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(1, class_1799.field_8037);

    private int faith = 0;
    /**
     * maxFaith is both the cap in tick and the value reported at delegate index 1.
     */
    private final int maxFaith = 5000;
    public static final int REVELATION_COST = 1000;

    // Index 0: current faith, index 1: maximum faith
    protected final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> faith;
                case 1 -> maxFaith;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            // Only index 0 can be written. The value is stored as given, without clamping and
            // without a method_5431 call; other indexes are ignored.
            if (index == 0) faith = value;
        }

        @Override
        public int method_17389() { return 2; }
    };

    public ShrineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.SHRINE_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ShrineBlockEntity entity) {
        // Faith only grows on the server side, so field_9236 worlds return at once.
        if (world.field_9236) return;

        // The condition holds when method_8510() is a multiple of 20. Going from 0 to 5000 faith
        // therefore takes 5000 such ticks, or 100000 in all.
        if (world.method_8510() % 20 == 0 && entity.faith < entity.maxFaith) {
            entity.faith++;
            entity.method_5431();
        }
    }

    public boolean tryCraftRevelation() {
        // For example, faith 1250 crafts once and leaves 250; the next call then returns false and
        // changes nothing.
        if (this.faith >= REVELATION_COST) {
            class_1799 outputSlot = this.method_5438(0);
            class_1799 result = new class_1799(ModItems.DIVINE_REVELATION);

            if (outputSlot.method_7960()) {
                this.method_5447(0, result);
                this.faith -= REVELATION_COST;
                this.method_5431();
                return true;
            } else if (outputSlot.method_7909() == result.method_7909() && outputSlot.method_7947() < outputSlot.method_7914()) {
                outputSlot.method_7933(1);
                this.faith -= REVELATION_COST;
                this.method_5431();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, inventory, registryLookup);
        nbt.method_10569("Faith", faith);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, inventory, registryLookup);
        // The loaded faith is not clamped to maxFaith, but tick stops adding once faith is at or
        // above it.
        faith = nbt.method_10550("Faith");
    }

    @Override
    public class_2561 method_5476() { return class_2561.method_43470("Святилище Предков"); }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new ShrineScreenHandler(syncId, playerInventory, this, propertyDelegate);
    }

    @Override
    public Object getScreenOpeningData(class_3222 player) { return field_11867; }

    public class_2371<class_1799> getItems() { return inventory; }

    @Override
    public int method_5439() { return inventory.size(); }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : inventory) { if (!stack.method_7960()) return false; }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) { return inventory.get(slot); }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // method_5431 is called only when the split actually removed something.
        class_1799 result = class_1262.method_5430(inventory, slot, amount);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // As with a split, removing a slot marks the entity changed only if the removed stack is
        // non-empty.
        class_1799 result = class_1262.method_5428(inventory, slot);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        inventory.set(slot, stack);
        // The stack is stored first and then clamped to method_5444, so the clamp changes the same
        // object that now sits in the slot.
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) { return class_1263.method_49105(this, player); }

    @Override
    public void method_5448() { inventory.clear(); method_5431(); }

    /**
     * No animation controllers are registered; GeckoLib gets only the cache.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
