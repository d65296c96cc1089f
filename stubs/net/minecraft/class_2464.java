// Stand-in for Minecraft's BlockRenderType (class_2464): only what the mod calls; not the real class.
package net.minecraft;

public enum class_2464 {
    field_11455, // INVISIBLE
    field_11456, // ENTITYBLOCK_ANIMATED
    field_11458  // MODEL
}
