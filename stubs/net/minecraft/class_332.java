// Stand-in for Minecraft's DrawContext (class_332): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.joml.Vector3f;

/** Draws nothing: every text, rectangle, item and tooltip is recorded (in screen coordinates) in plain lists. */
public class class_332 {
    public record Text(String text, int x, int y, int color, boolean shadow) { }
    public record Rect(String kind, int x1, int y1, int x2, int y2, int color) { }
    public record Item(class_1799 stack, int x, int y) { }
    public record Tooltip(List<String> lines, int x, int y) { }

    public final List<Text> texts = new ArrayList<>();
    public final List<Rect> rects = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();

    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public class_332(class_310 client) { this.client = client; }

    public class_4587 method_51448() { return matrices; }
    public int method_51421() { return client.method_22683().method_4486(); }
    public int method_51443() { return client.method_22683().method_4502(); }

    private int[] at(float x, float y) { Vector3f v = matrices.transform(x, y, 0); return new int[] { Math.round(v.x), Math.round(v.y) }; }
    /**
     * An element is recorded whole if it overlaps the innermost scissor rectangle at all, whereas
     * Minecraft draws only the part inside it.
     */
    private boolean visible(int x1, int y1, int x2, int y2) {
        int[] s = scissors.peek();
        return s == null || (Math.max(x1, x2) > s[0] && Math.min(x1, x2) < s[2] && Math.max(y1, y2) > s[1] && Math.min(y1, y2) < s[3]);
    }

    // --- text ---
    public int method_51433(class_327 tr, String s, int x, int y, int color, boolean shadow) {
        if (s == null) return 0;
        int w = tr.method_1727(s);
        int[] a = at(x, y), b = at(x + w, y + tr.field_2000);
        if (visible(a[0], a[1], b[0], b[1])) texts.add(new Text(s, a[0], a[1], color, shadow));
        return x + w + (shadow ? 1 : 0);
    }
    public int method_51439(class_327 tr, class_2561 t, int x, int y, int color, boolean shadow) { return method_51433(tr, t == null ? null : t.getString(), x, y, color, shadow); }
    public int method_51430(class_327 tr, class_5481 t, int x, int y, int color, boolean shadow) { return method_51433(tr, t.asString(), x, y, color, shadow); }
    public void method_25300(class_327 tr, String s, int cx, int y, int color) { method_51433(tr, s, cx - tr.method_1727(s) / 2, y, color, true); }
    public void method_27534(class_327 tr, class_2561 t, int cx, int y, int color) { method_25300(tr, t.getString(), cx, y, color); }
    public void method_51440(class_327 tr, class_2561 t, int x, int y, int width, int color) {
        for (class_5481 line : tr.method_1728(t, width)) { method_51430(tr, line, x, y, color, false); y += tr.field_2000; }
    }

    // --- rectangles ---
    private void rect(String kind, int x1, int y1, int x2, int y2, int color) {
        int[] a = at(x1, y1), b = at(x2, y2);
        if (visible(a[0], a[1], b[0], b[1])) rects.add(new Rect(kind, Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), color));
    }
    public void method_25294(int x1, int y1, int x2, int y2, int color) { rect("fill", x1, y1, x2, y2, color); }
    /**
     * colorEnd is ignored and only colorStart is recorded, whereas Minecraft's fillGradient blends
     * from colorStart at the top to colorEnd at the bottom.
     */
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) { rect("gradient", x1, y1, x2, y2, colorStart); }
    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }
    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] a = at(x1, y1), b = at(x2, y2);
        int[] r = { a[0], a[1], b[0], b[1] };
        int[] outer = scissors.peek();
        if (outer != null) r = new int[] { Math.max(r[0], outer[0]), Math.max(r[1], outer[1]), Math.min(r[2], outer[2]), Math.min(r[3], outer[3]) };
        scissors.push(r);
    }
    public void method_44380() { if (scissors.isEmpty()) throw new IllegalStateException("Scissor stack underflow"); scissors.pop(); }

    // --- items and tooltips ---
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack == null || stack.method_7960()) return;
        int[] a = at(x, y), b = at(x + 16, y + 16);
        if (visible(a[0], a[1], b[0], b[1])) items.add(new Item(stack, a[0], a[1]));
    }
    public void method_51438(class_327 tr, class_2561 text, int x, int y) { method_51434(tr, List.of(text), x, y); }
    /**
     * The given point is recorded unchanged, whereas Minecraft draws the tooltip offset from it
     * and moved to stay on screen.
     */
    public void method_51434(class_327 tr, List<class_2561> lines, int x, int y) {
        List<String> out = new ArrayList<>();
        for (class_2561 t : lines) for (String s : t.getString().split("\n")) out.add(s);
        int[] a = at(x, y);
        tooltips.add(new Tooltip(out, a[0], a[1]));
    }
    public void method_51446(class_327 tr, class_1799 stack, int x, int y) { method_51434(tr, stack.method_7950(class_1792.class_9635.field_51353, client.field_1724, class_1836.field_41070), x, y); }

    /** Every recorded string, in drawing order (tooltips last). */
    public List<String> allText() {
        List<String> out = new ArrayList<>();
        for (Text t : texts) out.add(t.text());
        for (Tooltip t : tooltips) out.addAll(t.lines());
        return out;
    }
}
