// Stand-in for Minecraft's ShaderProgram (class_5944): only what the mod calls; not the real class.
package net.minecraft;

public final class class_5944 { }
