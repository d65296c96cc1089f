// Stand-in for Minecraft's ParticleType (class_2396): only what the mod calls; not the real class.
package net.minecraft;

public class class_2396<T extends class_2394> {
    public class_2396(boolean alwaysShow) {}
    @Override public String toString() { return "ParticleType[" + class_7923.field_41180.method_10221(this) + "]"; }
}
