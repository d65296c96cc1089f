// Stand-in for Minecraft's EnderPearlEntity (class_1684): only what the mod calls; not the real class.
package net.minecraft;

public class class_1684 extends class_3857 {
    public class_1684(class_1299<? extends class_1684> type, class_1937 world) { super(type, world); }
    public class_1684(class_1937 world, class_1309 owner) { super(class_1299.field_6082, owner, world); }

    @Override protected class_1792 method_16942() { return class_1802.field_8634; }

    /** A landed pearl moves its owner to where it hit and is used up. */
    @Override protected void method_7488(class_239 hit) {
        class_1297 owner = method_24921();
        if (!method_37908().field_9236 && owner != null) owner.method_29495(hit.method_17784());
        method_31472();
    }
}
