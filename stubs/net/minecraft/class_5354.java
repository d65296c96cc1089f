// Stand-in for Minecraft's Angerable (class_5354): only what the mod calls; not the real interface.
package net.minecraft;

/** The neutral mobs: they attack only whom they are angry at. */
public interface class_5354 { }
