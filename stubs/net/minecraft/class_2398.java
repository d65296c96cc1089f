// Stand-in for Minecraft's ParticleTypes (class_2398): only what the mod calls; not the real class.
// Particles are accepted and dropped; the types are registered by id.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11201 = simple("heart");
    public static final class_2400 field_11205 = simple("crit");
    public static final class_2400 field_11207 = simple("end_rod");
    public static final class_2400 field_11211 = simple("happy_villager");
    public static final class_2400 field_11215 = simple("enchant");
    public static final class_2400 field_11216 = simple("dragon_breath");
    public static final class_2400 field_11231 = simple("angry_villager");
    public static final class_2400 field_11233 = simple("squid_ink");
    public static final class_2400 field_11236 = simple("explosion");
    public static final class_2400 field_11239 = simple("lava");
    public static final class_2400 field_11240 = simple("flame");
    public static final class_2400 field_17430 = simple("campfire_cosy_smoke");
    public static final class_2400 field_17431 = simple("campfire_signal_smoke");
    public static final class_2400 field_22246 = simple("soul_fire_flame");
    public static final class_2400 field_23190 = simple("reverse_portal");
    public static final class_2400 field_29642 = simple("wax_on");
    public static final class_2400 field_29643 = simple("wax_off");
    public static final class_2400 field_29644 = simple("electric_spark");
    public static final class_2396<class_2388> field_11217 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("block"), new class_2396<>(false));

    /**
     * The game's particle type keeps the always-show flag passed here, but this stub's particle
     * type constructor ignores it.
     */
    private static class_2400 simple(String id) { return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(id), new class_2400(false)); }
}
