// Stand-in for Minecraft's TntEntity (class_1541): only what the mod calls; not the real class.
package net.minecraft;

public class class_1541 extends class_1297 {
    private int fuse = 80;

    public class_1541(class_1299<? extends class_1541> type, class_1937 world) { super(type, world); }
    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        this(class_1299.field_6063, world);
        method_5814(x, y, z);
    }

    public void method_6967(int fuse) { this.fuse = fuse; }
    public int method_6969() { return fuse; }

    /** The fuse burns down one a tick; at zero the TNT explodes with power 4. */
    @Override public void method_5773() {
        super.method_5773();
        if (--fuse <= 0) {
            method_31472();
            if (!method_37908().field_9236)
                method_37908().method_8437(this, method_23317(), method_23318() + method_17682() / 16.0, method_23321(), 4.0f, class_1937.class_7867.field_40891);
        }
    }

    @Override protected void method_5652(class_2487 nbt) { nbt.method_10575("fuse", (short) fuse); }
    @Override protected void method_5749(class_2487 nbt) { fuse = nbt.method_10568("fuse"); }
}
