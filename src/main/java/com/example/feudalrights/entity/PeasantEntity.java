package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A hired peasant. It counts toward its estate's population and is healed by the infirmary;
 * killing one costs honor.
 */
public class PeasantEntity extends class_1314 {
    public PeasantEntity(class_1299<? extends PeasantEntity> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 createPeasantAttributes() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23719, 0.25);
    }

    /**
     * Hired villagers stay when no player is near.
     */
    @Override
    public boolean method_5974(double distanceSquared) { return false; }
}
