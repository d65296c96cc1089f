// Stand-in for Minecraft's TypedActionResult (class_1271): only what the mod calls; not the real class.
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    public class_1271(class_1269 result, T value) { this.result = result; this.value = value; }

    public class_1269 method_5467() { return result; }
    public T method_5466() { return value; }

    public static <T> class_1271<T> method_22427(T v) { return new class_1271<>(class_1269.field_5812, v); }
    public static <T> class_1271<T> method_22428(T v) { return new class_1271<>(class_1269.field_21466, v); }
    public static <T> class_1271<T> method_22430(T v) { return new class_1271<>(class_1269.field_5811, v); }
    public static <T> class_1271<T> method_22431(T v) { return new class_1271<>(class_1269.field_5814, v); }
    @Override public String toString() { return result + ":" + value; }
}
