// Stand-in for Minecraft's EntityNavigation (class_1408): only what the mod calls; not the real class.
// Keeps where the mob was told to go; there is no pathfinding, so nothing walks it there.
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
    public boolean method_23966() { return target != null; }
    public class_243 target() { return target; }
    public double speed() { return speed; }

    /** Per tick: follows a moving target entity, and ends once the mob stands within a block of the goal. */
    public void method_6360() {
        if (targetEntity != null) { if (targetEntity.method_31481()) { method_6340(); return; } target = targetEntity.method_19538(); }
        if (target != null && field_6684.method_19538().method_1025(target) < 1.0) method_6340();
    }
}
