// Stand-in for Minecraft's EntityModelLoader (class_5599): only what the mod needs; not the real class.
package net.minecraft;

public class class_5599 { }
