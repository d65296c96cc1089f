// Stand-in for Minecraft's ParticleEffect (class_2394): only what the mod calls; not the real interface.
package net.minecraft;

public interface class_2394 { }
