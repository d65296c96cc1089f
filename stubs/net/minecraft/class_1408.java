// Stand-in for Minecraft's EntityNavigation (class_1408): only what the mod calls; not the real class.
// Keeps where the mob was told to go and steps it straight there on tick (no pathfinding, height kept).
package net.minecraft;

public class class_1408 {
    protected final class_1308 field_6684;
    private class_243 target;
    private class_1297 targetEntity;
    private double speed;

    public class_1408(class_1308 mob) { this.field_6684 = mob; }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z); this.targetEntity = null; this.speed = speed;
        return true;
    }
    public boolean method_6335(class_1297 entity, double speed) {
        if (entity == null) return false;
        this.targetEntity = entity; this.target = entity.method_19538(); this.speed = speed;
        return true;
    }
    public void method_6340() { target = null; targetEntity = null; }
    public boolean method_6357() { return target == null; }

    /** Per tick: follows a moving target entity, steps the mob straight toward the goal by speed times its movement speed, and ends within a block of it. */
    public void method_6360() {
        if (targetEntity != null) { if (targetEntity.method_31481()) { method_6340(); return; } target = targetEntity.method_19538(); }
        if (target == null) return;
        double dx = target.field_1352 - field_6684.method_23317(), dz = target.field_1350 - field_6684.method_23321(), d = Math.sqrt(dx * dx + dz * dz);
        if (d < 1.0) { method_6340(); return; }
        double step = Math.min(d, speed * field_6684.method_45325(class_5134.field_23719));
        field_6684.method_5814(field_6684.method_23317() + dx / d * step, field_6684.method_23318(), field_6684.method_23321() + dz / d * step);
    }
}
