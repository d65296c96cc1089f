// Stand-in for Minecraft's PotionEntity (class_1686): only what the mod calls; not the real class.
package net.minecraft;

/**
 * Instant effects get no special case in this stub, unlike Minecraft, which applies them at once,
 * scaled by distance, instead of as timed effects.
 */
public class class_1686 extends class_3857 {
    public class_1686(class_1299<? extends class_1686> type, class_1937 world) { super(type, world); }
    public class_1686(class_1937 world, class_1309 owner) { super(class_1299.field_6045, owner, world); }

    @Override protected class_1792 method_16942() { return class_1802.field_8436; }

    /** Splash: the potion's effects reach living entities within 4 blocks, shorter with distance. */
    @Override protected void method_7488(class_239 hit) {
        if (method_37908().field_9236) return;
        java.util.List<class_1293> effects = method_7495().method_57825(class_9334.field_49651, class_1844.field_49274).method_57397();
        class_238 box = method_5829().method_1009(4.0, 2.0, 4.0);
        for (class_1309 e : method_37908().method_8390(class_1309.class, box, class_1309::method_5805)) {
            double d2 = method_5858(e);
            if (d2 >= 16.0) continue;
            double f = hit instanceof class_3966 eh && eh.method_17782() == e ? 1.0 : 1.0 - Math.sqrt(d2) / 4.0;
            for (class_1293 fx : effects) {
                int duration = (int) (f * fx.method_5584() + 0.5);
                if (duration > 20) e.method_6092(new class_1293(fx.method_5579(), duration, fx.method_5578(), fx.method_5591(), fx.method_5581()));
            }
        }
        method_31472();
    }
}
