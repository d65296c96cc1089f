// Stand-in for Minecraft's LivingEntity (class_1309): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Models a living entity's health, attributes, status effects, equipment and item use, with damage
 * passing through the hooks, the raised shield, resistance and the hurt cooldown before health
 * drops and death fires. Unlike Minecraft, armor and protection never reduce the damage here.
 */
public abstract class class_1309 extends class_1297 {
    /** Where the game's Fabric mixins would fire ServerLivingEntityEvents; the host sets this. */
    public interface Hooks {
        default boolean allowDamage(class_1309 entity, class_1282 source, float amount) { return true; }
        default boolean allowDeath(class_1309 entity, class_1282 source, float amount) { return true; }
        default void afterDeath(class_1309 entity, class_1282 source) { }
    }
    public static Hooks hooks = new Hooks() { };

    // NBT: health
    @Override public void method_5652(class_2487 nbt) { nbt.method_10548("Health", health); }
    @Override public void method_5749(class_2487 nbt) { if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health")); }

    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    public int field_6235; // hurtTime
    public int field_6008; // timeUntilRegen
    private float lastDamageTaken;
    private class_1799 activeItem = class_1799.field_8037;
    private class_1268 activeHand;
    private int itemUseTimeLeft;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.get(type);
        (defaults != null ? defaults : defaultAttributes().method_26866()).bases().forEach(this::method_26825);
        health = method_6063();
        method_18382();
    }

    /** Default attributes of a living entity; mob types registered with Fabric use theirs instead. */
    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_47760);
    }
    /** The defaults of this (vanilla) kind of entity when its type has no registered container. */
    protected class_5132.class_5133 defaultAttributes() { return method_26827(); }
    /** Adds the attribute (or resets its base value). */
    protected void method_26825(class_6880<class_1320> attribute, double base) {
        attributes.computeIfAbsent(attribute, a -> new class_1324(a)).method_6192(base);
    }
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }
    public double method_45325(class_6880<class_1320> attribute) { class_1324 i = attributes.get(attribute); return i == null ? 0 : i.method_6194(); }
    @Override protected float dimensionScale() { class_1324 s = attributes == null ? null : attributes.get(class_5134.field_47760); return s == null ? 1f : (float) s.method_6194(); }

    // health
    public float method_6032() { return health; }
    public void method_6033(float h) { health = Math.max(0f, Math.min(h, method_6063())); }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
    public boolean method_29504() { return health <= 0; }
    @Override public boolean method_5805() { return !method_31481() && health > 0; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481() || method_29504()) return false;
        if (!hooks.allowDamage(this, source, amount)) return false;
        if (amount > 0 && method_6039() && inFront(source)) return false; // the raised shield takes it
        class_1293 res = effects.get(class_1294.field_5907);
        if (res != null) amount *= Math.max(0f, 1f - 0.2f * (res.method_5578() + 1));
        if (amount <= 0) return false;
        // within 10 ticks of a hit only damage above the last one counts
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) return false;
            float extra = amount - lastDamageTaken;
            lastDamageTaken = amount;
            amount = extra;
        } else {
            lastDamageTaken = amount;
            field_6008 = 20;
            field_6235 = 10;
        }
        class_1297 attacker = source.method_5529();
        if (attacker != null && attacker != this) method_6005(0.4, attacker.method_23317() - method_23317(), attacker.method_23321() - method_23321());
        method_6033(health - amount);
        if (health <= 0 && hooks.allowDeath(this, source, amount)) method_6078(source);
        return true;
    }

    private boolean inFront(class_1282 source) {
        class_1297 from = source.method_5526() != null ? source.method_5526() : source.method_5529();
        if (from == null) return false;
        class_243 look = method_5720();
        double dx = from.method_23317() - method_23317(), dz = from.method_23321() - method_23321();
        return look.field_1352 * dx + look.field_1350 * dz > 0;
    }

    /** Death: runs once, tells the death hook, and removes non-player entities. */
    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        health = 0;
        method_5848();
        hooks.afterDeath(this, source);
        // Unlike Minecraft, death drops no loot, and a non-player is discarded at once rather than
        // after its death animation.
        if (!(this instanceof class_1657)) method_31472();
    }

    public void method_6005(double strength, double x, double z) {
        strength *= 1.0 - method_45325(class_5134.field_23718);
        if (strength <= 0) return;
        field_6037 = true;
        double len = Math.sqrt(x * x + z * z);
        if (len < 1e-5) return;
        class_243 v = method_18798();
        double kx = x / len * strength, kz = z / len * strength;
        // Unlike Minecraft, which only lifts an entity that is on the ground, this upward push
        // applies in midair too.
        method_18800(v.field_1352 / 2 - kx, Math.min(0.4, v.field_1351 / 2 + strength), v.field_1350 / 2 - kz);
    }

    // status effects
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old == null) { effects.put(effect.method_5579(), effect); return true; }
        return old.method_5590(effect);
    }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }
    public Collection<class_1293> method_6026() { return effects.values(); }
    public boolean method_6012() { boolean any = !effects.isEmpty(); effects.clear(); return any; }

    // equipment
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack == null ? class_1799.field_8037 : stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(slotOf(hand)); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(slotOf(hand), stack); }
    protected static class_1304 slotOf(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }
    @Override public Iterable<class_1799> method_5661() {
        List<class_1799> out = new ArrayList<>();
        for (class_1304 s : new class_1304[]{class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169}) out.add(method_6118(s));
        return out;
    }

    // using items (shield, runes, elixirs)
    public void method_6104(class_1268 hand) { }
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeItem = stack;
        activeHand = hand;
        itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
    }
    public boolean method_6115() { return !activeItem.method_7960(); }
    public class_1799 method_6030() { return activeItem; }
    public void method_6021() { activeItem = class_1799.field_8037; activeHand = null; itemUseTimeLeft = 0; }
    /** Blocking: a shield in use for at least 5 ticks. */
    public boolean method_6039() {
        if (!method_6115() || !(activeItem.method_7909() instanceof class_1819)) return false;
        return activeItem.method_7909().method_7881(activeItem, this) - itemUseTimeLeft >= 5;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        if (field_6008 > 0) field_6008--;
        for (class_1293 e : new ArrayList<>(effects.values())) {
            if (method_29504()) break;
            if (!e.method_5585(this)) effects.remove(e.method_5579(), e);
        }
        if (method_6115() && !method_29504()) {
            if (method_5998(activeHand) != activeItem) method_6021();
            else if (--itemUseTimeLeft <= 0) {
                class_1799 stack = activeItem;
                class_1268 hand = activeHand;
                method_6021();
                method_6122(hand, stack.method_7909().method_7861(stack, method_37908(), this));
            }
        }
    }
}
