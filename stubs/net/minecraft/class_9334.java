// Stand-in for Minecraft's DataComponentTypes (class_9334): only what the mod calls; not the real class.
// Each type is registered by id and knows how to turn its value into NBT and back (for saving and packets).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = reg("custom_data", c -> c.method_57461(), n -> class_9279.method_57456((class_2487) n));
    /**
     * These are stored with no range check. The game's codecs accept only 1 to 99 for
     * max_stack_size, positive values for max_damage and non-negative values for damage.
     */
    public static final class_9331<Integer> field_50071 = reg("max_stack_size", class_9334::intTag, class_9334::tagInt);
    public static final class_9331<Integer> field_50072 = reg("max_damage", class_9334::intTag, class_9334::tagInt);
    public static final class_9331<Integer> field_49629 = reg("damage", class_9334::intTag, class_9334::tagInt);
    /**
     * The Boolean is ignored on write and every read gives true, so a stored false comes back as
     * true.
     */
    public static final class_9331<Boolean> field_49630 = reg("unbreakable", b -> new class_2487(), n -> Boolean.TRUE);
    public static final class_9331<class_2561> field_49631 = reg("custom_name", class_9334::textTag, class_9334::tagText);
    public static final class_9331<class_9290> field_49632 = reg("lore", l -> {
        class_2499 list = new class_2499(); for (class_2561 t : l.comp_2400()) list.add(textTag(t)); return list;
    }, n -> { List<class_2561> out = new ArrayList<>(); for (class_2520 e : (class_2499) n) out.add(tagText(e)); return new class_9290(out); });
    public static final class_9331<class_9304> field_49633 = reg("enchantments", e -> {
        class_2487 c = new class_2487();
        e.method_57539().forEach(en -> en.getKey().method_40230().ifPresent(k -> c.method_10569(k.method_29177().toString(), en.getIntValue())));
        return c;
    }, n -> {
        class_9304 e = class_9304.field_49385; class_2487 c = (class_2487) n;
        for (String k : c.method_10541()) {
            class_1887 ench = class_1887.REGISTRY.method_10223(class_2960.method_60654(k));
            if (ench != null) e = e.with(class_1887.REGISTRY.method_47983(ench), c.method_10550(k));
        }
        return e;
    });
    /** Attribute modifiers are kept on stacks but not saved or sent by this stand-in. */
    public static final class_9331<class_9285> field_49636 = reg("attribute_modifiers", null, n -> class_9285.field_49326);
    /**
     * Only the potion id is written here; the game's potion contents also keep a custom color and
     * custom effects.
     */
    public static final class_9331<class_1844> field_49651 = reg("potion_contents", p -> {
        class_2487 c = new class_2487();
        p.comp_2378().flatMap(class_6880::method_40230).ifPresent(k -> c.method_10582("potion", k.method_29177().toString()));
        return c;
    }, n -> {
        class_2487 c = (class_2487) n;
        if (!c.method_10545("potion")) return class_1844.field_49274;
        class_1842 p = class_1847.REGISTRY.method_10223(class_2960.method_60654(c.method_10558("potion")));
        return p == null ? class_1844.field_49274 : new class_1844(class_1847.REGISTRY.method_47983(p));
    });
    public static final class_9331<class_4174> field_50075 = reg("food", f -> {
        class_2487 c = new class_2487();
        c.method_10569("nutrition", f.comp_2491()); c.method_10548("saturation", f.comp_2492());
        c.method_10556("can_always_eat", f.comp_2493()); c.method_10548("eat_seconds", f.comp_2494());
        return c;
    }, n -> { class_2487 c = (class_2487) n; return new class_4174(c.method_10550("nutrition"), c.method_10583("saturation"), c.method_10577("can_always_eat"), c.method_10583("eat_seconds")); });
    /**
     * Only id and name are written here; the game's profile component also keeps the profile's
     * properties, such as the skin texture.
     */
    public static final class_9331<class_9296> field_49617 = reg("profile", p -> {
        class_2487 c = new class_2487(); c.method_25927("id", p.comp_2413().getId()); c.method_10582("name", p.comp_2413().getName()); return c;
    }, n -> { class_2487 c = (class_2487) n; return new class_9296(new com.mojang.authlib.GameProfile(c.method_25926("id"), c.method_10558("name"))); });
    public static final class_9331<Boolean> field_50077 = reg("fire_resistant", b -> new class_2487(), n -> Boolean.TRUE);

    private static <T> class_9331<T> reg(String id, Function<T, class_2520> to, Function<class_2520, T> from) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), class_9331.of(to, from));
    }

    private static class_2520 intTag(Integer i) { class_2487 c = new class_2487(); c.method_10569("v", i); return c; }
    private static Integer tagInt(class_2520 n) { return ((class_2487) n).method_10550("v"); }

    /** Text as NBT: {text|translate, with:[...], formats:[...], extra:[...]}. */
    static class_2487 textTag(class_2561 t) {
        class_2487 c = new class_2487();
        // Text that is not mutable is saved as its plain string, so its style and siblings are
        // lost.
        if (!(t instanceof class_5250 m)) { c.method_10582("text", t.getString()); return c; }
        if (m.key() != null) {
            c.method_10582("translate", m.key());
            class_2499 with = new class_2499();
            for (Object a : m.args()) with.add(a instanceof class_2561 at ? textTag(at) : tagOfString(String.valueOf(a)));
            if (!with.isEmpty()) c.method_10566("with", with);
        } else c.method_10582("text", m.content());
        // From the style, only color and formatting codes are kept; the game's text codec also
        // keeps click and hover events, insertion and font.
        if (m.method_10866().color() != null) c.method_10569("color", m.method_10866().color());
        if (!m.formats().isEmpty()) {
            class_2499 f = new class_2499(); for (class_124 x : m.formats()) f.add(class_2519.method_23256(x.name())); c.method_10566("formats", f);
        }
        if (!m.method_10855().isEmpty()) {
            class_2499 extra = new class_2499(); for (class_2561 s : m.method_10855()) extra.add(textTag(s)); c.method_10566("extra", extra);
        }
        return c;
    }
    private static class_2487 tagOfString(String s) { class_2487 c = new class_2487(); c.method_10582("text", s); return c; }
    static class_2561 tagText(class_2520 n) {
        class_2487 c = (class_2487) n;
        class_5250 t;
        if (c.method_10545("translate")) {
            class_2499 with = c.method_10554("with", 10);
            Object[] args = new Object[with.size()];
            for (int i = 0; i < args.length; i++) args[i] = tagText(with.get(i));
            t = class_2561.method_43469(c.method_10558("translate"), args);
        } else t = class_2561.method_43470(c.method_10558("text"));
        if (c.method_10545("color")) t.method_27694(st -> st.method_36139(c.method_10550("color")));
        for (class_2520 f : c.method_10554("formats", 8)) t.method_27692(class_124.valueOf(f.method_10714()));
        for (class_2520 e : c.method_10554("extra", 10)) t.method_10852(tagText(e));
        return t;
    }
}
