/*
 * Defines the ordered eras an estate can pass through, from STONE_AGE to END_AGE. Each era carries
 * an influence cost, a revelations cost, a Russian display name and a class_124 color. next()
 * steps to the following era by declaration order.
 */
package com.example.feudalrights.estate;

import net.minecraft.class_124;

public enum Era {
    STONE_AGE(0, 0, "Каменный Век", class_124.field_1080),
    AGRICULTURE(50, 1, "Эпоха Земледелия", class_124.field_1060),
    MASONRY(150, 2, "Эпоха Зодчества", class_124.field_1063),
    BRONZE_AGE(300, 3, "Бронзовый Век", class_124.field_1065),
    IRON_AGE(600, 5, "Железный Век", class_124.field_1068),
    NAVAL_AGE(1000, 7, "Эпоха Открытий", class_124.field_1075), // Аква
    MERCANTILISM(1500, 10, "Эпоха Торговли", class_124.field_1054),
    FEUDALISM(2500, 15, "Феодализм", class_124.field_1064),
    ALCHEMY(3500, 20, "Эпоха Алхимии", class_124.field_1076),
    INFERNAL_AGE(5000, 25, "Эпоха Огня", class_124.field_1061), // Ред
    ENGINEERING(7000, 30, "Инженерная Эпоха", class_124.field_1079),
    STEEL_AGE(10000, 40, "Стальной Век", class_124.field_1078),
    ARCANE_AGE(15000, 50, "Эпоха Магии", class_124.field_1062),
    INDUSTRIAL_AGE(20000, 75, "Индустриализация", class_124.field_1063),
    ENLIGHTENMENT(30000, 100, "Эпоха Просветления", class_124.field_1068),
    END_AGE(50000, 200, "Конец Времен", class_124.field_1074);

    /**
     * Costs rise with each era; for example, AGRICULTURE is 50 and 1 and END_AGE is 50000 and 200.
     */
    public final int influenceCost;
    public final int revelationsCost;
    public final String name;
    public final class_124 color;

    Era(int influence, int revelations, String name, class_124 color) {
        this.influenceCost = influence;
        this.revelationsCost = revelations;
        this.name = name;
        this.color = color;
    }

    public Era next() {
        // Declaration order is the progression order, so reordering constants changes it. END_AGE
        // has ordinal 15, and 15 + 1 equals values().length (16), so it returns itself instead of
        // throwing.
        int idx = this.ordinal() + 1;
        if (idx >= values().length) return this;
        return values()[idx];
    }
}
