// Stand-in for Minecraft's ArmorMaterial (class_1741): only what the mod calls; not the real record.
package net.minecraft;

/** Nothing reads a material's values here, so each registered material is just a distinct token. */
public final class class_1741 { }
