// Stand-in for Minecraft's EntityAttributes (class_5134): only what the mod calls; not the real class.
package net.minecraft;

/**
 * Each attribute here is a bare direct entry that is never registered, so asking it for its key
 * gives empty, unlike vanilla, whose attributes are registry references with keys.
 */
public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("max_health", 20, 1, 1024);
    public static final class_6880<class_1320> field_23717 = of("follow_range", 32, 0, 2048);
    public static final class_6880<class_1320> field_23718 = of("knockback_resistance", 0, 0, 1);
    public static final class_6880<class_1320> field_23719 = of("movement_speed", 0.7, 0, 1024);
    public static final class_6880<class_1320> field_23722 = of("attack_knockback", 0, 0, 5);
    public static final class_6880<class_1320> field_23728 = of("jump_strength", 0.7, 0, 32);
    public static final class_6880<class_1320> field_23721 = of("attack_damage", 2, 0, 2048);
    public static final class_6880<class_1320> field_23723 = of("attack_speed", 4, 0, 1024);
    public static final class_6880<class_1320> field_23724 = of("armor", 0, 0, 30);
    public static final class_6880<class_1320> field_23726 = of("luck", 0, -1024, 1024);
    public static final class_6880<class_1320> field_47760 = of("scale", 1, 0.0625, 16);

    private static class_6880<class_1320> of(String id, double fallback, double min, double max) {
        return class_6880.method_40223(new class_1320("attribute.name.generic." + id, fallback, min, max));
    }
}
