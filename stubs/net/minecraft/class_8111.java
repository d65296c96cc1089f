// Stand-in for Minecraft's DamageTypes (class_8111): only what the mod calls; not the real class.
// Keys of the damage-type registry; only FALL is named by the mod, the others are named plainly.
package net.minecraft;

public interface class_8111 {
    class_5321<class_2378<class_8110>> REGISTRY = class_5321.method_29180(class_2960.method_60656("damage_type"));

    class_5321<class_8110> field_42345 = key("fall");
    class_5321<class_8110> GENERIC = key("generic");
    class_5321<class_8110> PLAYER_ATTACK = key("player_attack");
    class_5321<class_8110> MOB_ATTACK = key("mob_attack");
    class_5321<class_8110> MAGIC = key("magic");
    class_5321<class_8110> LIGHTNING_BOLT = key("lightning_bolt");
    class_5321<class_8110> ARROW = key("arrow");

    private static class_5321<class_8110> key(String id) { return class_5321.method_29179(REGISTRY, class_2960.method_60656(id)); }
}
