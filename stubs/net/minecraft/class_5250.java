// Stand-in for Minecraft's MutableText (class_5250): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Holds either a literal or a translation key with arguments, plus siblings appended after it.
 * Unlike vanilla, which shows the raw key when a translation is missing, an item or block key here
 * reads as a title-cased name (rotten_flesh gives Rotten Flesh). Formatting codes also sit in a
 * set beside the style rather than inside it, so RESET clears that set and leaves the style as it
 * was.
 */
public class class_5250 implements class_2561 {
    private final String literal, key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formats = EnumSet.noneOf(class_124.class);
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    /** This text's own content, without siblings: literal, or translation with %s / %1$s args filled. */
    public String content() {
        if (literal != null) return literal;
        String pattern = class_2561.Lang.get(key);
        if (pattern == null) return vanillaName(key);
        Object[] a = new Object[args.length];
        for (int i = 0; i < args.length; i++) a[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
        try { return String.format(pattern, a); } catch (Exception e) { return pattern; }
    }

    /** No vanilla lang here: "item.minecraft.rotten_flesh" reads as "Rotten Flesh"; other keys stay as they are. */
    private static String vanillaName(String key) {
        if (!key.startsWith("item.minecraft.") && !key.startsWith("block.minecraft.")) return key;
        StringBuilder sb = new StringBuilder();
        for (String w : key.substring(key.indexOf(".minecraft.") + 11).split("_"))
            if (!w.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return sb.toString();
    }

    public String key() { return key; }
    public Object[] args() { return args; }
    public Set<class_124> formats() { return formats; }
    public class_2583 method_10866() { return style; }
    public class_5250 method_27694(java.util.function.UnaryOperator<class_2583> op) { style = op.apply(style); return this; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(content());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override public List<class_2561> method_10855() { return siblings; }

    @Override public class_5250 method_27661() {
        class_5250 c = new class_5250(literal, key, args);
        c.formats.addAll(formats);
        c.style = style;
        for (class_2561 s : siblings) c.siblings.add(s.method_27661());
        return c;
    }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

    public class_5250 method_27692(class_124 f) {
        if (f == class_124.field_1070) formats.clear(); else { if (f.method_534()) formats.removeIf(class_124::method_534); formats.add(f); }
        return this;
    }
    public class_5250 method_27695(class_124... fs) { for (class_124 f : fs) method_27692(f); return this; }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && java.util.Objects.equals(literal, t.literal) && java.util.Objects.equals(key, t.key)
            && java.util.Arrays.equals(args, t.args) && siblings.equals(t.siblings) && formats.equals(t.formats) && style.equals(t.style);
    }
    @Override public int hashCode() { return getString().hashCode(); }
    @Override public String toString() { return getString(); }
}
