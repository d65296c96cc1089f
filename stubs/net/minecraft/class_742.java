// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): only what the mod calls; not the real class.
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    public final class_638 field_17892;
    protected class_742(class_638 world, UUID uuid, String name) { super(world, uuid, name); this.field_17892 = world; }
}
