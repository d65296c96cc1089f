// Stand-in for Minecraft's FireballEntity (class_1674): only what the mod calls; not the real class.
package net.minecraft;

public class class_1674 extends class_1676 {
    private int explosionPower = 1;

    public class_1674(class_1299<? extends class_1674> type, class_1937 world) { super(type, world); }
    public class_1674(class_1937 world, class_1309 owner, class_243 velocity, int explosionPower) {
        this(class_1299.field_6066, world);
        method_7432(owner);
        method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), owner.method_36454(), owner.method_36455());
        method_18799(velocity);
        this.explosionPower = explosionPower;
    }

    /** Explodes where it hits, with its power, and is gone. */
    @Override protected void method_7488(class_239 hit) {
        if (method_37908().field_9236) return;
        method_37908().method_8537(this, method_23317(), method_23318(), method_23321(), explosionPower, true, class_1937.class_7867.field_40890);
        method_31472();
    }
}
