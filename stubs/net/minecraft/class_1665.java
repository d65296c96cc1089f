// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public enum class_1666 { /** DISALLOWED */ field_7593, /** ALLOWED */ field_7592, /** CREATIVE_ONLY */ field_7594 }

    /** pickupType */
    public class_1666 field_7572 = class_1666.field_7593;
    private double damage = 2.0;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }
    protected class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 world, class_1799 stack, class_1799 weapon) {
        this(type, world);
        method_5814(x, y, z);
    }
    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 weapon) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world, stack, weapon);
        method_7432(owner);
        if (owner instanceof class_1657 p) field_7572 = p.method_7337() ? class_1666.field_7594 : class_1666.field_7592;
    }

    /** An entity hit takes the damage scaled by speed and the arrow is gone; in a block it stops. */
    @Override protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 eh) {
            class_243 v = method_18798();
            double speed = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1351 * v.field_1351 + v.field_1350 * v.field_1350);
            int amount = (int) Math.ceil(Math.max(0, Math.min(speed * damage, Integer.MAX_VALUE)));
            class_1297 owner = method_24921();
            eh.method_17782().method_5643(method_48923().method_48811(this, owner != null ? owner : this), amount);
            method_31472();
        } else {
            method_18800(0, 0, 0);
        }
    }

    public void method_7438(double damage) { this.damage = damage; }
}
