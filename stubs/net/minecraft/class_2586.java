// Stand-in for Minecraft's BlockEntity (class_2586): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> field_11864;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    protected boolean field_11865;
    private class_2680 field_11866;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
        this.field_11866 = state;
    }

    public class_2591<?> method_11017() { return field_11864; }
    public class_1937 method_10997() { return field_11863; }
    public void method_31662(class_1937 world) { this.field_11863 = world; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return field_11866; }
    public void method_31664(class_2680 state) { this.field_11866 = state; }

    /** Marks the block entity changed (the stand-in world keeps no chunk dirtiness). */
    public void method_5431() {}

    public boolean method_11015() { return field_11865; }
    public void method_11012() { this.field_11865 = true; }
    public void method_10996() { this.field_11865 = false; }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {}
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {}


    /** Its data as written by its own writeNbt. */
    public final class_2487 method_38244(class_7225.class_7874 registryLookup) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registryLookup);
        return nbt;
    }


    public class_2596<class_2602> method_38235() { return null; }
    public class_2487 method_16887(class_7225.class_7874 registryLookup) { return new class_2487(); }
}
