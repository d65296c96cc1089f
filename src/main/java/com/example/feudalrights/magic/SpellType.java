/*
 * Spell kinds, each with a display name and a mana cost; next() steps through them in declaration
 * order.
 */
package com.example.feudalrights.magic;

public enum SpellType {
    FIREBALL("Огненный Шар", 1),
    ICE_SPIKE("Ледяной Шип", 2),
    LIGHTNING("Призыв Молнии", 3),
    HEAL("Исцеление", 2),
    BLINK("Скачок", 1);

    public final String name;
    public final int cost; // Мана

    SpellType(String name, int cost) {
        this.name = name;
        this.cost = cost;
    }

    public SpellType next() {
        int idx = this.ordinal() + 1;
        // Past the last constant the index wraps to 0, so BLINK.next() gives FIREBALL.
        if (idx >= values().length) idx = 0;
        return values()[idx];
    }
}
