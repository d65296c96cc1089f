// Stand-in for Minecraft's BossBar (class_1259): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_1259 {
    protected class_2561 field_5777;

    public class_1259(class_2561 name, class_1260 color, class_1261 style) { this.field_5777 = name; }

    public class_2561 method_5414() { return field_5777; }
    public void method_5413(class_2561 name) { this.field_5777 = name; }
    public void method_5408(float percent) { }

    public enum class_1260 {
        field_5788, // PINK
        field_5780, // BLUE
        field_5784, // RED
        field_5785, // GREEN
        field_5782, // YELLOW
        field_5783, // PURPLE
        field_5786  // WHITE
    }

    public enum class_1261 {
        field_5795, // PROGRESS
        field_5796, // NOTCHED_6
        field_5791, // NOTCHED_10
        field_5793, // NOTCHED_12
        field_5790  // NOTCHED_20
    }
}
