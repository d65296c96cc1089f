// Stand-in for Minecraft's LocalDifficulty (class_1266): only what the mod calls; not the real class.
package net.minecraft;

public class class_1266 {
    public class_1266(long timeOfDay) { }
}
