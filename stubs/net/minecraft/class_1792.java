// Stand-in for Minecraft's Item (class_1792): only what the mod calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    public static final class_2960 field_8006 = class_2960.method_60656("base_attack_damage");
    public static final class_2960 field_8001 = class_2960.method_60656("base_attack_speed");

    /** Default components every stack of this item starts with. */
    final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) {
        this.components = new LinkedHashMap<>(settings.components);
    }

    @Override public class_1792 method_8389() { return this; }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return (this instanceof class_1747 ? "block." : "item.") + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    public String method_7866(class_1799 stack) { return method_7876(); }
    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); }
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7866(stack)); }

    // Behaviour hooks the game calls; defaults do what a plain item does.
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // A food item only passes here, unlike Minecraft, whose default use starts eating when the
        // food can be eaten.
        return class_1271.method_22430(stack);
    }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }
    /**
     * Food is not eaten on finishing here, unlike Minecraft, whose default eats it and uses up
     * one.
     */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; }
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {}
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}
    public class_1839 method_7853(class_1799 stack) { return stack.method_57826(class_9334.field_50075) ? class_1839.field_8950 : class_1839.field_8952; }
    public int method_7881(class_1799 stack, class_1309 user) {
        class_4174 food = stack.method_57824(class_9334.field_50075);
        return food != null ? (int) (food.comp_2494() * 20) : 0;
    }
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }
    /** Damage the item adds to a melee hit on top of the base damage; a plain item adds none. */
    public float method_58403(class_1297 target, float baseAttackDamage, class_1282 damageSource) { return 0; }

    @Override public String toString() { class_2960 id = class_7923.field_41178.method_10221(this); return id == null ? "unregistered item" : id.toString(); }

    public static class class_1793 {
        final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        /**
         * Starts with only the stack-size component, unlike Minecraft, whose default components
         * also hold rarity, lore, enchantments, repair cost and attribute modifiers.
         */
        public class_1793() { components.put(class_9334.field_50071, 64); }

        public class_1793 method_7889(int maxCount) { components.put(class_9334.field_50071, maxCount); return this; }
        public class_1793 method_7895(int maxDamage) { components.put(class_9334.field_50072, maxDamage); components.put(class_9334.field_49629, 0); components.put(class_9334.field_50071, 1); return this; }
        public class_1793 method_7898(int maxDamage) { return components.containsKey(class_9334.field_50072) ? this : method_7895(maxDamage); }
        public class_1793 method_19265(class_4174 food) { components.put(class_9334.field_50075, food); return this; }
        public class_1793 method_57348(class_9285 modifiers) { components.put(class_9334.field_49636, modifiers); return this; }
        public class_1793 method_24359() { components.put(class_9334.field_50077, Boolean.TRUE); return this; }
    }

    /** Tooltip context: gives the registries and the world if any. */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {};
    }
}
