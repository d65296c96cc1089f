package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1496;
import net.minecraft.class_1498;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A war horse: a horse with more health and some armor. The client draws it with the horse
 * renderer.
 */
public class WarHorseEntity extends class_1498 {
    public WarHorseEntity(class_1299<? extends WarHorseEntity> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 createWarHorseAttributes() {
        return class_1496.method_26899().method_26868(class_5134.field_23716, 40.0).method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23724, 4.0);
    }
}
