// Stand-in for Minecraft's RenderTickCounter (class_9779): only what the mod calls; not the real class.
package net.minecraft;

public class class_9779 {
    public class_9779(float tickDelta) { }
}
