// Stand-in for Minecraft's SoundManager (class_1144): only what the mod calls; not the real class.
package net.minecraft;

public class class_1144 {
    /** No audio here: the sound is accepted and dropped. */
    public void method_4873(class_1113 sound) { }
}
