// Stand-in for Minecraft's NbtComponent (class_9279): only what the mod calls; not the real class.
package net.minecraft;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) { this.nbt = nbt; }

    /** of(nbt): keeps a copy, so later changes to the caller's compound do not leak in. */
    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(nbt.method_10707()); }
    /** copyNbt(): a fresh copy the caller may change. */
    public class_2487 method_57461() { return nbt.method_10707(); }
    public boolean method_57450(String key) { return nbt.method_10545(key); }

    @Override public boolean equals(Object o) { return o instanceof class_9279 c && c.nbt.equals(nbt); }
    @Override public int hashCode() { return nbt.hashCode(); }
    @Override public String toString() { return nbt.toString(); }
}
