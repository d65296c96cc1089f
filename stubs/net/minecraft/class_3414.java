// Stand-in for Minecraft's SoundEvent (class_3414): only what the mod calls; not the real class.
// Sounds are never played here; a sound event is its id.
package net.minecraft;

public class class_3414 {
    private final class_2960 id;

    private class_3414(class_2960 id) { this.id = id; }

    public static class_3414 method_47908(class_2960 id) { return new class_3414(id); }

    @Override public String toString() { return "SoundEvent[" + id + "]"; }
}
