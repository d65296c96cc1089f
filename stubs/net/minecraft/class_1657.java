// Stand-in for Minecraft's PlayerEntity (class_1657): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    /** Every message the player was sent (chat and action bar), in order. */
    public final List<class_2561> messages = new ArrayList<>();
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    /** experienceLevel, totalExperience, experienceProgress */
    public int field_7520, field_7495;
    public float field_7510;
    /** The open screen handler (null when only the player's own inventory is open). */
    public class_1703 field_7512;
    /** The player's own inventory handler: not modelled here, so null. */
    public class_1703 field_7498;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        this.uuid = uuid;
        this.name = name;
    }

    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1).method_26867(class_5134.field_23723)
                .method_26868(class_5134.field_23719, 0.1).method_26867(class_5134.field_23726);
    }
    @Override protected class_5132.class_5133 defaultAttributes() { return method_26956(); }

    @Override public class_2561 method_5477() { return method_5797() != null ? method_5797() : class_2561.method_43470(name); }
    @Override public float method_5751() { return 1.62f * dimensionScale(); }

    public com.mojang.authlib.GameProfile method_7334() { return new com.mojang.authlib.GameProfile(uuid, name); }
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }
    public void method_43496(class_2561 message) { method_7353(message, false); }

    public class_1661 method_31548() { return inventory; }
    public class_1702 method_7344() { return hungerManager; }
    public class_1796 method_7357() { return itemCooldownManager; }
    public boolean method_7337() { return false; }
    public boolean method_7325() { return false; }

    // equipment lives in the inventory
    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot.method_5925()) {
            case field_6177 -> slot == class_1304.field_6173 ? inventory.method_7391() : inventory.field_7544.get(0);
            case field_6178 -> inventory.field_7548.get(slot.method_5927());
            default -> class_1799.field_8037;
        };
    }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        if (stack == null) stack = class_1799.field_8037;
        switch (slot.method_5925()) {
            case field_6177 -> { if (slot == class_1304.field_6173) inventory.field_7547.set(inventory.field_7545, stack); else inventory.field_7544.set(0, stack); }
            case field_6178 -> inventory.field_7548.set(slot.method_5927(), stack);
            default -> { }
        }
    }
    @Override public Iterable<class_1799> method_5661() { return inventory.field_7548; }

    /** Creative and spectator players take no damage. */
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (method_7337() || method_7325()) return false;
        return super.method_5643(source, amount);
    }

    /** Drops the stack in front of the player as an item entity (spawned on the server). */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        class_243 look = method_5720();
        item.method_18800(look.field_1352 * 0.3, look.field_1351 * 0.3 + 0.1, look.field_1350 * 0.3);
        if (!method_37908().field_9236) method_37908().method_8649(item);
        return item;
    }

    // experience
    public int method_7349() { return field_7520 >= 30 ? 112 + (field_7520 - 30) * 9 : field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2; }
    public void method_7316(int levels) {
        field_7520 += levels;
        if (field_7520 < 0) { field_7520 = 0; field_7510 = 0; field_7495 = 0; }
    }
    public void method_7255(int experience) {
        field_7510 += (float) experience / method_7349();
        field_7495 = (int) Math.max(0L, Math.min(Integer.MAX_VALUE, (long) field_7495 + experience));
        while (field_7510 < 0) {
            float points = field_7510 * method_7349();
            boolean had = field_7520 > 0;
            method_7316(-1);
            field_7510 = had ? 1f + points / method_7349() : 0f;
        }
        while (field_7510 >= 1f) {
            float points = (field_7510 - 1f) * method_7349();
            method_7316(1);
            field_7510 = points / method_7349();
        }
    }

    /** An axe hit: the raised shield goes down and cannot be used for 100 ticks. */
    public void method_7284() {
        class_1799 active = method_6030();
        if (active.method_7909() instanceof class_1819) itemCooldownManager.method_7906(active.method_7909(), 100);
        method_6021();
    }

    @Override public void method_6019(class_1268 hand) {
        if (itemCooldownManager.method_7904(method_5998(hand).method_7909())) return;
        super.method_6019(hand);
    }

    /** Uses an entity: the entity's own interaction first, then the held item's use on a living entity. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        if (method_7325()) return class_1269.field_5811;
        class_1799 stack = method_5998(hand);
        class_1269 result = entity.method_5688(this, hand);
        if (result.method_23665()) return result;
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            class_1269 used = stack.method_7909().method_7847(stack, this, living, hand);
            if (used.method_23665()) {
                if (stack.method_7960() && !method_7337()) method_6122(hand, class_1799.field_8037);
                return used;
            }
        }
        return class_1269.field_5811;
    }

    /** Attack damage with the main-hand item: the attribute plus the item's main-hand additions. */
    public float attackDamage() {
        double damage = method_45325(class_5134.field_23721);
        class_9285 mods = method_6047().method_57825(class_9334.field_49636, class_9285.field_49326);
        for (class_9285.class_9287 e : mods.comp_2393()) {
            class_9274 slot = e.comp_2397();
            boolean mainHand = slot == class_9274.field_49216 || slot == class_9274.field_49217 || slot == class_9274.field_49219;
            if (mainHand && e.comp_2395() == class_5134.field_23721 && e.comp_2396().comp_2450() == class_1322.class_1323.field_6328) damage += e.comp_2396().comp_2449();
        }
        return (float) damage;
    }

    /** Melee attack: the target takes the hand's damage and the weapon's bonus as a player attack; the weapon gets its post-hit. */
    public void method_7324(class_1297 target) {
        class_1799 weapon = method_6047();
        class_1282 source = method_48923().method_48802(this);
        float damage = attackDamage();
        if (target.method_5643(source, damage + weapon.method_7909().method_58403(target, damage, source)) && target instanceof class_1309 living && !weapon.method_7960())
            weapon.method_7909().method_7873(weapon, living, this);
        method_6104(class_1268.field_5808);
    }

    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }
    public void method_7346() { if (field_7512 != null) field_7512.method_7595(this); field_7512 = null; }

    @Override public void method_5773() {
        super.method_5773();
        itemCooldownManager.method_7903();
        inventory.method_7381();
    }
}
