// Stand-in for Minecraft's ShapeContext (class_3726): only what the mod calls; not the real class.
package net.minecraft;

public interface class_3726 { }
