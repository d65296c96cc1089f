// Stand-in for Minecraft's KeyBinding (class_304): only what the mod calls; not the real class.
package net.minecraft;

public class class_304 {
    private static final java.util.List<class_304> ALL = new java.util.ArrayList<>();
    private final String translationKey;
    private class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) { this(translationKey, class_3675.class_307.field_1668, code, category); }
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey; this.boundKey = type.method_1447(code);
        ALL.add(this);
    }
    /** A key went down: every binding on it counts one press. */
    public static void method_1420(class_3675.class_306 key) { for (class_304 b : ALL) if (b.boundKey.equals(key)) b.timesPressed++; }
    /** A key is held or let go: every binding on it follows. */
    public static void method_1416(class_3675.class_306 key, boolean pressed) { for (class_304 b : ALL) if (b.boundKey.equals(key)) b.pressed = pressed; }
    public String method_1431() { return translationKey; }
    public class_3675.class_306 boundKey() { return boundKey; }
    public boolean method_1417(int keyCode, int scanCode) {
        return boundKey.method_1442() == class_3675.class_307.field_1668 ? boundKey.method_1444() == keyCode : boundKey.method_1444() == scanCode;
    }
    public boolean method_1434() { return pressed; }
    public boolean method_1436() { if (timesPressed == 0) return false; timesPressed--; return true; }
}
