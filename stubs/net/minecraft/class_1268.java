// Stand-in for Minecraft's Hand (class_1268): only what the mod calls; not the real enum.
package net.minecraft;

public enum class_1268 { field_5808, field_5810 }
