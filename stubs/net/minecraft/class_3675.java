// Stand-in for Minecraft's InputUtil (class_3675): only what the mod calls; not the real class.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
    public enum class_307 {
        field_1668, field_1671, field_1672;
        public class_306 method_1447(int code) { return new class_306(this, code); }
    }
    public record class_306(class_307 type, int code) {
        public class_307 method_1442() { return type; }
        public int method_1444() { return code; }
    }

    /** Keys currently held down (the host presses and releases them; there is no native window). */
    private static final Set<Integer> down = new HashSet<>();
    public static void press(int code, boolean isDown) { if (isDown) down.add(code); else down.remove(code); }
    public static boolean method_15987(long handle, int code) { return down.contains(code); }
    static boolean isShiftDown() { return down.contains(340) || down.contains(344); }
}
