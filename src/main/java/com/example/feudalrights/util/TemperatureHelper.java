/*
 * Keeps an item stack's heat as an integer under the "feudal_temp" key of a stack component,
 * reading a missing value as room temperature (20). Every write goes through setTemp, which clamps
 * to at least 20, so coolDown never goes lower. The two lookups map a temperature onto threshold
 * bands for display.
 */
package com.example.feudalrights.util;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class TemperatureHelper {
    // Константы температурных порогов
    public static final int ROOM_TEMP = 20;
    public static final int WARM_1 = 300;
    public static final int WARM_2 = 600;
    public static final int FORGING_TEMP = 900;
    public static final int HOT = 1200;
    public static final int OVERHEATED = 1400;
    public static final int MELTING_POINT = 1500;

    public static int getTemp(class_1799 stack) {
        class_9279 nbt = stack.method_57824(class_9334.field_49628);
        if (nbt != null && nbt.method_57461().method_10545("feudal_temp")) {
            return nbt.method_57461().method_10550("feudal_temp");
        }
        return ROOM_TEMP;
    }

    public static void setTemp(class_1799 stack, int temp) {
        // Clamping keeps stored values at or above 20; cooling 40 by 30 stores 20, not 10.
        if (temp < ROOM_TEMP) temp = ROOM_TEMP;
        // Starts from the stack's existing component, or the default one when absent, so the key
        // is added beside any others.
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        tag.method_10569("feudal_temp", temp);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    public static void coolDown(class_1799 stack, int amount) {
        int current = getTemp(stack);
        // A stack at or below 20 is left alone, so cold items get no component written.
        if (current > ROOM_TEMP) setTemp(stack, current - amount);
    }

    // Возвращает цвет текста Minecraft в зависимости от степени перегрева
    public static class_124 getTemperatureColor(int temp) {
        // Checks run hottest first, so the first threshold met wins; WARM_2 has no band here, so
        // 650 gets the same color as 300.
        if (temp >= OVERHEATED) return class_124.field_1068;
        if (temp >= HOT) return class_124.field_1054;
        if (temp >= FORGING_TEMP) return class_124.field_1065;
        if (temp >= WARM_1) return class_124.field_1061;
        return class_124.field_1080;
    }

    // Возвращает понятное название состояния предмета
    public static String getTemperatureStateName(int temp) {
        if (temp >= OVERHEATED) return "Перегретый / Сгорает";
        if (temp >= HOT) return "Горячий / Плавится";
        if (temp >= FORGING_TEMP) return "Идеальный для ковки";
        // Unlike the color lookup, 600 to 899 has its own name, so 650 gives "Раскаленный".
        if (temp >= WARM_2) return "Раскаленный";
        if (temp >= WARM_1) return "Теплый";
        return "Холодный";
    }
}
