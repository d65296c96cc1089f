// Stand-in for Minecraft's SpawnGroup (class_1311): only what the mod calls; not the real class.
package net.minecraft;

public enum class_1311 {
    /** MONSTER */ field_6302,
    /** CREATURE */ field_6294,
    /** AMBIENT */ field_6303,
    /** MISC */ field_17715
}
