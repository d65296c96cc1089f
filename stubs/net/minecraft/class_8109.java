// Stand-in for Minecraft's DamageSources (class_8109): only what the mod calls; not the real class.
package net.minecraft;

/**
 * Builds a new source per call; vanilla caches generic, magic and fall.
 */
public class class_8109 {
    public class_1282 method_48813() { return new class_1282(class_8111.GENERIC); }
    public class_1282 method_48802(class_1657 attacker) { return new class_1282(class_8111.PLAYER_ATTACK, attacker, attacker); }
    public class_1282 method_48812(class_1309 attacker) { return new class_1282(class_8111.MOB_ATTACK, attacker, attacker); }
    public class_1282 method_48830() { return new class_1282(class_8111.MAGIC); }
    public class_1282 method_48827() { return new class_1282(class_8111.field_42345); }
    public class_1282 method_48811(class_1297 arrow, class_1297 shooter) { return new class_1282(class_8111.ARROW, arrow, shooter); }
}
