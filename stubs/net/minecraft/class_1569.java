// Stand-in for Minecraft's Monster (class_1569): only what the mod calls; not the real interface.
package net.minecraft;

public interface class_1569 { }
