// Stand-in for Minecraft's NbtElement (class_2520): only what the mod calls; not the real class.
package net.minecraft;

import java.util.Arrays;

public interface class_2520 {

    byte method_10711();
    class_2520 method_10707();
    String method_10714();

    /** Scalar and array tags (byte, short, int, long, float, double, byte[], int[], long[]) in one small class. */
    final class Value implements class_2520 {
        final byte type;
        final Object value;
        Value(byte type, Object value) { this.type = type; this.value = value; }
        @Override public byte method_10711() { return type; }
        @Override public class_2520 method_10707() {
            Object v = value instanceof byte[] b ? b.clone() : value instanceof int[] i ? i.clone() : value instanceof long[] l ? l.clone() : value;
            return new Value(type, v);
        }
        public Number number() { return value instanceof Number n ? n : 0; }
        @Override public String method_10714() {
            return switch (type) {
                case 1 -> value + "b"; case 2 -> value + "s"; case 4 -> value + "L"; case 5 -> value + "f"; case 6 -> value + "d";
                // Array elements print comma-and-space separated without suffixes, as in [I;1, 2];
                // Minecraft's SNBT prints [I;1,2] and suffixes each byte and long element, as in
                // [B;1B] and [L;1L].
                case 7 -> "[B;" + Arrays.toString((byte[]) value).replaceAll("[\\[\\]]", "") + "]";
                case 11 -> "[I;" + Arrays.toString((int[]) value).replaceAll("[\\[\\]]", "") + "]";
                case 12 -> "[L;" + Arrays.toString((long[]) value).replaceAll("[\\[\\]]", "") + "]";
                default -> String.valueOf(value);
            };
        }
        @Override public boolean equals(Object o) { return o instanceof Value v && v.type == type && Arrays.deepEquals(new Object[]{value}, new Object[]{v.value}); }
        @Override public int hashCode() { return Arrays.deepHashCode(new Object[]{value}) * 31 + type; }
        @Override public String toString() { return method_10714(); }
    }
}
