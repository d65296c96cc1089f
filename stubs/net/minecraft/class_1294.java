// Stand-in for Minecraft's StatusEffects (class_1294): only what the mod calls; not the real class.
package net.minecraft;

public final class class_1294 {
    /**
     * Apart from regeneration and poison, these effects change nothing here; the real speed,
     * slowness, strength, haste and similar effects add attribute modifiers, and none of these
     * entries carry any.
     */
    public static final class_6880<class_1291> field_5904 = register("speed", true, 0x33EBFF);
    public static final class_6880<class_1291> field_5909 = register("slowness", false, 0x8BAFE0);
    public static final class_6880<class_1291> field_5917 = register("haste", true, 0xD9C043);
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue", false, 0x4A4217);
    public static final class_6880<class_1291> field_5910 = register("strength", true, 0xFFC700);
    public static final class_6880<class_1291> field_5924 = register("regeneration", new class_1291(true, 0xCD5CAB) {
        @Override public boolean method_5552(int duration, int amp) { int k = 50 >> amp; return k <= 0 || duration % k == 0; }
        @Override public boolean method_5572(class_1309 e, int amp) { if (e.method_6032() < e.method_6063()) e.method_6025(1f); return true; }
    });
    public static final class_6880<class_1291> field_5907 = register("resistance", true, 0x9146F0);
    public static final class_6880<class_1291> field_5899 = register("poison", new class_1291(false, 0x87A363) {
        @Override public boolean method_5552(int duration, int amp) { int k = 25 >> amp; return k <= 0 || duration % k == 0; }
        @Override public boolean method_5572(class_1309 e, int amp) { if (e.method_6032() > 1f) e.method_5643(e.method_48923().method_48830(), 1f); return true; }
    });
    public static final class_6880<class_1291> field_5911 = register("weakness", false, 0x484D48);
    public static final class_6880<class_1291> field_5898 = register("absorption", true, 0x2552A5);
    public static final class_6880<class_1291> field_5902 = register("levitation", false, 0xCEFFFF);
    /**
     * Real hunger acts every tick and adds exhaustion to players; here it never acts.
     */
    public static final class_6880<class_1291> field_5903 = register("hunger", false, 0x587653);
    public static final class_6880<class_1291> field_5905 = register("invisibility", true, 0xF6F6F6);
    public static final class_6880<class_1291> field_5906 = register("slow_falling", true, 0xF3CFB9);
    public static final class_6880<class_1291> field_5912 = register("glowing", false, 0x94A061);
    public static final class_6880<class_1291> field_5914 = register("health_boost", true, 0xF87D23);
    public static final class_6880<class_1291> field_5925 = register("night_vision", true, 0xC2FF66);
    public static final class_6880<class_1291> field_5926 = register("luck", true, 0x59C106);
    public static final class_6880<class_1291> field_5923 = register("water_breathing", true, 0x98DAC0);
    public static final class_6880<class_1291> field_5900 = register("dolphins_grace", true, 0x88A3BE);
    public static final class_6880<class_1291> field_18980 = register("hero_of_the_village", true, 0x44FF44);

    private static class_6880<class_1291> register(String id, boolean beneficial, int color) { return register(id, new class_1291(beneficial, color)); }
    private static class_6880<class_1291> register(String id, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60656(id), effect);
    }
}
