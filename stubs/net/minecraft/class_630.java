// Stand-in for Minecraft's ModelPart (class_630): only what the mod calls; not the real class.
package net.minecraft;

public final class class_630 { }
