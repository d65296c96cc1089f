// Stand-in for Minecraft's GameMode (class_1934): only what the mod calls; not the real class.
package net.minecraft;

public enum class_1934 {
    /** SURVIVAL */ field_9215, /** CREATIVE */ field_9220, /** ADVENTURE */ field_9216, /** SPECTATOR */ field_9219
}
