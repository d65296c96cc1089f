// Stand-in for Minecraft's DamageSource (class_1282): only what the mod calls; not the real class.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source, attacker;

    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) { this.type = type; this.source = source; this.attacker = attacker; }
    public class_1282(class_5321<class_8110> type) { this(type, null, null); }

    public boolean method_49708(class_5321<class_8110> key) { return type.equals(key); }
    /** The damage type's name, e.g. "player_attack", "fall". */
    public String method_5525() { return type.method_29177().method_12832(); }
    /** The direct source (the arrow, or the attacker itself). */
    public class_1297 method_5526() { return source; }
    /** The attacker (the shooter for projectiles). */
    public class_1297 method_5529() { return attacker; }

    @Override public String toString() { return "DamageSource (" + method_5525() + (attacker != null ? " by " + attacker : "") + ")"; }
}
