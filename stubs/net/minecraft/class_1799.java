// Stand-in for Minecraft's ItemStack (class_1799): only what the mod calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);
    /** Optional packet codec: empty stacks are sent as a count of 0. Item by id, count, then changed components as NBT. */
    public static final class_9139<class_2540, class_1799> field_49268 = class_9139.method_56437((buf, stack) -> {
        if (stack.method_7960()) { buf.method_10804(0); return; }
        buf.method_10804(stack.count);
        // The item goes as its id string and the changed components as NBT in this stub, unlike
        // Minecraft, which sends the item's registry entry and encodes changes with component
        // codecs.
        buf.method_10814(class_7923.field_41178.method_10221(stack.item).toString());
        buf.method_10794(stack.changesToNbt());
    }, buf -> {
        int count = buf.method_10816();
        if (count <= 0) return field_8037;
        class_1799 s = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(buf.method_19772())), count);
        s.applyChanges((class_2487) buf.method_10798());
        return s;
    });

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        this.components = this.item == null ? new LinkedHashMap<>() : new LinkedHashMap<>(this.item.components);
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_31574(class_1792 i) { return method_7909() == i; }
    public boolean method_31573(class_6862<class_1792> tag) { return tag.method_40220(class_7923.field_41178.method_10221(method_7909())); }

    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int c) { count = c; }
    public void method_7933(int n) { count += n; }
    public void method_7934(int n) { count -= n; }
    public int method_7914() { Object v = components.get(class_9334.field_50071); return v instanceof Integer i ? i : 1; }

    /** split(n): takes up to n off this stack into a new one. */
    public class_1799 method_7971(int n) {
        int k = Math.min(n, method_7947());
        class_1799 out = method_46651(k);
        method_7934(k);
        return out;
    }
    public class_1799 method_7972() { return method_7960() ? field_8037 : method_46651(count); }
    public class_1799 method_46651(int c) {
        if (method_7960()) return field_8037;
        class_1799 s = new class_1799(item, c);
        s.components.clear();
        components.forEach((k, v) -> s.components.put(k, v instanceof class_2487 n ? n.method_10707() : v));
        return s;
    }

    // Data components
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }
    public <T> T method_57825(class_9331<? extends T> type, T fallback) { T v = method_57824(type); return v != null ? v : fallback; }
    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    // Durability
    public int method_7936() { return method_57825(class_9334.field_50072, 0); }
    public boolean method_7963() { return method_57826(class_9334.field_50072) && !method_57826(class_9334.field_49630) && method_57826(class_9334.field_49629); }
    public int method_7919() { return Math.max(0, Math.min(method_57825(class_9334.field_49629, 0), method_7936())); }
    public void method_7974(int d) { method_57379(class_9334.field_49629, Math.max(0, Math.min(d, method_7936()))); }
    public boolean method_7986() { return method_7963() && method_7919() > 0; }
    /** damage(amount, entity, slot): creative players take none; at max damage the stack breaks (count - 1, damage reset). */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!method_7963() || amount <= 0) return;
        if (entity instanceof class_1657 p && p.method_7337()) return;
        // Unbreaking does not lower the amount here, unlike Minecraft, and a break sends no break
        // effect to the holder.
        int d = method_7919() + amount;
        if (d >= method_7936()) { method_7934(1); method_7974(0); }
        else method_7974(d);
    }

    // Enchantments
    public class_9304 method_58657() { return method_57825(class_9334.field_49633, class_9304.field_49385); }
    public void method_7978(class_6880<class_1887> e, int level) { method_57379(class_9334.field_49633, method_58657().with(e, level)); }

    // Names
    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : method_7909().method_7864(this);
    }
    public java.util.List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        java.util.List<class_2561> lines = new java.util.ArrayList<>(java.util.List.of(method_7964()));
        // Only the name and the item's own lines come before the event here, unlike Minecraft,
        // which also lists enchantments, attribute modifiers and lore, plus durability and id in
        // advanced tooltips.
        if (!method_7960()) method_7909().method_7851(this, context, lines, type);
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }

    // Equality
    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_31574(b.method_7909()); }
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (!a.method_31574(b.method_7909())) return false;
        return a.method_7960() && b.method_7960() || a.components.equals(b.components);
    }
    public static boolean method_7973(class_1799 a, class_1799 b) {
        if (a == b) return true;
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    // NBT: {id, count, components:{changed ones; "!id" for removed defaults}}
    private class_2487 changesToNbt() {
        class_2487 out = new class_2487();
        Map<class_9331<?>, Object> defaults = item.components;
        components.forEach((type, value) -> {
            if (Objects.equals(defaults.get(type), value)) return;
            @SuppressWarnings("unchecked") class_2520 n = ((class_9331<Object>) type).toNbt(value);
            if (n != null) out.method_10566(class_7923.field_49658.method_10221(type).toString(), n);
        });
        for (class_9331<?> type : defaults.keySet())
            if (!components.containsKey(type)) out.method_10566("!" + class_7923.field_49658.method_10221(type), new class_2487());
        return out;
    }
    private void applyChanges(class_2487 changes) {
        for (String key : changes.method_10541()) {
            boolean removed = key.startsWith("!");
            class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(removed ? key.substring(1) : key));
            if (type == null) continue;
            if (removed) components.remove(type);
            else components.put(type, type.fromNbt(changes.method_10580(key)));
        }
    }

    /** encode(registries): this stack as NBT (must not be empty). */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 changes = changesToNbt();
        if (!changes.method_33133()) nbt.method_10566("components", changes);
        return nbt;
    }
    /** encode(registries, prefix): merges this stack into the given compound. */
    public class_2520 method_57376(class_7225.class_7874 registries, class_2520 prefix) {
        class_2487 out = (class_2487) prefix;
        out.method_10543((class_2487) method_57358(registries));
        return out;
    }
    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        if (!(nbt instanceof class_2487 c) || !c.method_10545("id")) return Optional.empty();
        class_2960 id = class_2960.method_12829(c.method_10558("id"));
        if (id == null || !class_7923.field_41178.method_10250(id)) return Optional.empty();
        // The stored count is taken with no range check here, unlike Minecraft's codec, which only
        // accepts 1 to 99.
        class_1799 s = new class_1799(class_7923.field_41178.method_10223(id), c.method_10545("count") ? c.method_10550("count") : 1);
        s.applyChanges(c.method_10562("components"));
        return Optional.of(s);
    }
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        return nbt.method_33133() ? field_8037 : method_57360(registries, nbt).orElse(field_8037);
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
