// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): only what the mod calls; not the real class.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) { this.field_14140 = player; }

    public class_3222 method_32311() { return field_14140; }
}
