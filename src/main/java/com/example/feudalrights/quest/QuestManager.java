/*
 * Holds a fixed list of quests, built once in a static initializer, and looks them up by id.
 */
package com.example.feudalrights.quest;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class QuestManager {
    /**
     * Ids are set by hand and here equal each quest's list index (0 to 3). Because getById
     * searches by id, reordering entries is harmless, but a duplicate id would make the later
     * quest unreachable.
     */
    public static final List<Quest> QUESTS = new ArrayList<>();

    static {
        // 0. Стартовый: Гнилая плоть
        QUESTS.add(new Quest(0, "Очистка Гнилой Плоти",
                "Местный священник жалуется на запах. Принеси доказательства уничтожения мертвецов.",
                new class_1799(class_1802.field_8511, 32), new class_1799(class_1802.field_8687, 5)));

        // 1. Хлеб
        QUESTS.add(new Quest(1, "Снабжение Армии",
                "Гарнизону нужен хлеб. Мы хорошо платим за оптовые поставки.",
                new class_1799(class_1802.field_8229, 64), new class_1799(class_1802.field_8695, 2)));

        // 2. Камень
        QUESTS.add(new Quest(2, "Камень для Стен",
                "Нам нужно укрепить оборону перед зимой. Принеси булыжник.",
                new class_1799(class_1802.field_20412, 64), new class_1799(class_1802.field_8620, 8)));

        // 3. Нитки
        QUESTS.add(new Quest(3, "Шелковый Путь",
                "Портному нужны нити. Пауки в лесу совсем распоясались.",
                new class_1799(class_1802.field_8276, 16), new class_1799(class_1802.field_8397, 15)));
    }

    /**
     * A linear scan returns the first quest with a matching id, or null for unknown ids such as 4
     * or -1, so callers must handle null.
     */
    public static Quest getById(int id) {
        return QUESTS.stream().filter(q -> q.id() == id).findFirst().orElse(null);
    }
}
