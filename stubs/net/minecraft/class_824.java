// Stand-in for Minecraft's BlockEntityRenderDispatcher (class_824): only what the mod needs; not the real class.
package net.minecraft;

public class class_824 { }
