// Stand-in for Minecraft's PositionedSoundInstance (class_1109): only what the mod calls; not the real class.
package net.minecraft;

public class class_1109 implements class_1113 {
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { return new class_1109(); }
    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(); }
}
