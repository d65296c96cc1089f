// Stand-in for Minecraft's ParticleTypes (class_2398): only what the mod calls; not the real class.
// Particles are accepted and dropped; the types are registered by id.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11201 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("heart"), new class_2400(false));
    public static final class_2400 field_11205 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("crit"), new class_2400(false));
    public static final class_2400 field_11207 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("end_rod"), new class_2400(false));
    public static final class_2400 field_11211 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("happy_villager"), new class_2400(false));
    public static final class_2400 field_11215 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("enchant"), new class_2400(false));
    public static final class_2400 field_11216 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("dragon_breath"), new class_2400(false));
    public static final class_2400 field_11231 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("angry_villager"), new class_2400(false));
    public static final class_2400 field_11233 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("squid_ink"), new class_2400(false));
    public static final class_2400 field_11236 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("explosion"), new class_2400(false));
    public static final class_2400 field_11239 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("lava"), new class_2400(false));
    public static final class_2400 field_11240 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("flame"), new class_2400(false));
    public static final class_2400 field_17430 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("campfire_cosy_smoke"), new class_2400(false));
    public static final class_2400 field_17431 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("campfire_signal_smoke"), new class_2400(false));
    public static final class_2400 field_22246 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("soul_fire_flame"), new class_2400(false));
    public static final class_2400 field_23190 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("reverse_portal"), new class_2400(false));
    public static final class_2400 field_29642 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("wax_on"), new class_2400(false));
    public static final class_2400 field_29643 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("wax_off"), new class_2400(false));
    public static final class_2400 field_29644 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("electric_spark"), new class_2400(false));
    public static final class_2396<class_2388> field_11217 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("block"), new class_2396<>(false));
}
