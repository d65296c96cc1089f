// Stand-in for Minecraft's SpawnReason (class_3730): only what the mod calls; not the real class.
package net.minecraft;

public enum class_3730 { /** NATURAL */ field_16459, /** EVENT */ field_16467, /** SPAWN_EGG */ field_16465 }
