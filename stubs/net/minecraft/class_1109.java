// Stand-in for Minecraft's PositionedSoundInstance (class_1109): only what the mod calls; not the real class.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final Object sound;
    private final float volume, pitch;

    protected class_1109(Object sound, float volume, float pitch) { this.sound = sound; this.volume = volume; this.pitch = pitch; }

    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { return new class_1109(sound, 0.25f, pitch); }
    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(sound, 0.25f, pitch); }

    @Override public Object sound() { return sound; }
}
