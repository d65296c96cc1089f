package com.example.feudalrights.util;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2586;

/**
 * An inventory over the list getItems returns: every slot operation reads and writes that list.
 * Block entities supply method_5431 themselves.
 */
public interface ImplementedInventory extends class_1263 {
    class_2371<class_1799> getItems();

    @Override default int method_5439() { return getItems().size(); }

    @Override default boolean method_5442() {
        for (class_1799 stack : getItems()) if (!stack.method_7960()) return false;
        return true;
    }

    @Override default class_1799 method_5438(int slot) { return getItems().get(slot); }

    @Override default class_1799 method_5434(int slot, int count) {
        class_1799 result = class_1262.method_5430(getItems(), slot, count);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override default class_1799 method_5441(int slot) { return class_1262.method_5428(getItems(), slot); }

    @Override default void method_5447(int slot, class_1799 stack) {
        getItems().set(slot, stack);
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override default void method_5448() { getItems().clear(); }

    @Override default void method_5431() {}

    /**
     * A block entity is usable only by players near it; anything else is always usable.
     */
    @Override default boolean method_5443(class_1657 player) {
        return !(this instanceof class_2586 be) || class_1263.method_49105(be, player);
    }
}
