// Stand-in for Minecraft's SpawnEggItem (class_1826): only what the mod calls; not the real class.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    /** Spawns the entity on the clicked face's neighbour block and uses up one egg (not in creative). */
    @Override public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.field_9236) return class_1269.field_5812;
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        class_1308 e = type.method_5883(world);
        if (e == null) return class_1269.field_5811;
        e.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.method_8649(e);
        class_1657 p = context.method_8036();
        if (p == null || !p.method_7337()) context.method_8041().method_7934(1);
        return class_1269.field_21466;
    }
}
