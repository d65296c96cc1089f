// Stand-in for Minecraft's FeatureSet (class_7699): only what the mod calls; not the real class.
package net.minecraft;

public final class class_7699 { }
