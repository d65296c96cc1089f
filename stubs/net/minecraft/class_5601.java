// Stand-in for Minecraft's EntityModelLayer (class_5601): only what the mod calls; not the real class.
package net.minecraft;

public final class class_5601 { }
