// Stand-in for Minecraft's MobEntity (class_1308): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private class_1309 target;
    protected final class_1408 field_6189;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        field_6189 = new class_1408(this);
    }

    public static class_5132.class_5133 method_26828() { return class_1309.method_26827().method_26868(class_5134.field_23717, 16).method_26867(class_5134.field_23722); }
    @Override protected class_5132.class_5133 defaultAttributes() { return method_26828(); }

    public class_1408 method_5942() { return field_6189; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }

    /** First-spawn setup; hands the group data back. */
    public class_1315 method_5943(class_3218 world, class_1266 difficulty, class_3730 reason, class_1315 data) { return data; }

    /** A melee blow: attack damage from the attribute, as a mob attack, with knockback on a hit. */
    public boolean method_6121(class_1297 target) {
        float damage = (float) method_45325(class_5134.field_23721);
        boolean hit = target.method_5643(method_48923().method_48812(this), damage);
        if (hit && target instanceof class_1309 living) {
            double kb = method_45325(class_5134.field_23722);
            float yawRad = (float) Math.toRadians(method_36454());
            if (kb > 0) living.method_6005(kb * 0.5, Math.sin(yawRad), -Math.cos(yawRad));
        }
        return hit;
    }

    /** A player uses the mob: its own interaction (interactMob) decides. */
    @Override public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!method_5805()) return class_1269.field_5811;
        return method_5992(player, hand);
    }
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public boolean method_5974(double distanceSquared) { return true; }

    @Override public void method_5773() {
        super.method_5773();
        if (target != null && (!target.method_5805() || target.method_37908() != method_37908())) target = null;
        field_6189.method_6360();
    }
}
