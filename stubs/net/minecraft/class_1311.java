// Stand-in for Minecraft's SpawnGroup (class_1311): only what the mod calls; not the real class.
package net.minecraft;

public enum class_1311 {
    /** MONSTER */ field_6302("monster", 70),
    /** CREATURE */ field_6294("creature", 10),
    /** AMBIENT */ field_6303("ambient", 15),
    /** MISC */ field_17715("misc", -1);

    private final String name;
    private final int capacity;

    class_1311(String name, int capacity) { this.name = name; this.capacity = capacity; }

}
