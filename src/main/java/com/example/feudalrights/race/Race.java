/*
 * Races a player can have, each with a display name and a color int; NONE marks that no race has
 * been chosen yet.
 */
package com.example.feudalrights.race;

public enum Race {
    NONE("Не выбрано", 0xFFFFFF),
    HUMAN("Человек", 0xD2B48C),      // Загар
    ELF("Эльф", 0x55FF55),          // Светло-зеленый
    DWARF("Дворф", 0x884444),       // Красно-бурый
    GOBLIN("Гоблин", 0x00AA00),     // Зеленый
    DIONA("Диона", 0x228B22),       // Темно-зеленый
    UNATHI("Унатх", 0x00AAAA),      // Бирюзовый
    FORGED("Кованый", 0xAAAAAA),    // Металлический
    LUNARI("Лунари", 0x9933CC);     // Лиловый

    /**
     * This is set from the constructor's name argument, while the enum's own name() stays the
     * English constant.
     */
    public final String displayName;
    public final int color;

    Race(String name, int color) {
        this.displayName = name;
        this.color = color;
    }
}
