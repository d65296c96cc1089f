// Stand-in for Minecraft's ThrownItemEntity (class_3857): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    private class_1799 item = class_1799.field_8037;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }
    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, world);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
    }

    /** The item shown when none was set. */
    protected abstract class_1792 method_16942();
    public void method_16940(class_1799 stack) { item = stack.method_7972(); }
    public class_1799 method_7495() { return item.method_7960() ? new class_1799(method_16942()) : item; }
}
