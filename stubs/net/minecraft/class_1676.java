// Stand-in for Minecraft's ProjectileEntity (class_1676): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) { this.owner = owner; }
    public class_1297 method_24921() { return owner != null && !owner.method_31481() ? owner : null; }

    /** Aims along (x, y, z) at the given speed, with a little random spread, and faces that way. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len == 0) return;
        class_5819 r = method_59922();
        double s = 0.0172275 * divergence;
        double vx = (x / len + r.method_43059() * s) * speed, vy = (y / len + r.method_43059() * s) * speed, vz = (z / len + r.method_43059() * s) * speed;
        method_18800(vx, vy, vz);
        double h = Math.sqrt(vx * vx + vz * vz);
        method_36456((float) Math.toDegrees(Math.atan2(vx, vz)));
        method_36457((float) Math.toDegrees(Math.atan2(vy, h)));
    }

    /** Shoots from the shooter's pitch and yaw (plus roll offset), adding the shooter's own motion. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch), yw = Math.toRadians(yaw), pr = Math.toRadians(pitch + roll);
        method_7485(-Math.sin(yw) * Math.cos(p), -Math.sin(pr), Math.cos(yw) * Math.cos(p), speed, divergence);
        class_243 sv = shooter.method_18798(), v = method_18798();
        method_18800(v.field_1352 + sv.field_1352, v.field_1351, v.field_1350 + sv.field_1350);
    }

    /**
     * What a hit does (onCollision). Nothing flies here (no physics), so nothing calls it by itself:
     * the host or a test lands a projectile with {@link #land}.
     */
    protected void method_7488(class_239 hit) { }
    public void land(class_239 hit) {
        if (method_31481()) return;
        method_29495(hit.method_17784());
        method_7488(hit);
    }
}
