// Stand-in for Minecraft's NbtCompound (class_2487): only what the mod calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Keeps keys in insertion order, so iteration, toString and the order written to a buffer
     * follow put order; Minecraft's NbtCompound keeps its entries in a HashMap, whose order is
     * unspecified.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override public byte method_10711() { return 10; }
    @Override public class_2487 method_10707() { class_2487 c = new class_2487(); entries.forEach((k, v) -> c.entries.put(k, v.method_10707())); return c; }
    @Override public String method_10714() { return toString(); }

    public Set<String> method_10541() { return entries.keySet(); }
    public boolean method_33133() { return entries.isEmpty(); }
    public class_2520 method_10580(String key) { return entries.get(key); }
    public class_2520 method_10566(String key, class_2520 value) { if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key); return entries.put(key, value); }
    public void method_10551(String key) { entries.remove(key); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public byte method_10540(String key) { class_2520 e = entries.get(key); return e == null ? 0 : e.method_10711(); }
    /** contains(key, type); type 99 matches any number. */
    public boolean method_10573(String key, int type) {
        int t = method_10540(key);
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }
    public class_2487 method_10543(class_2487 other) {
        other.entries.forEach((k, v) -> {
            if (v instanceof class_2487 c && entries.get(k) instanceof class_2487 mine) mine.method_10543(c);
            else entries.put(k, v.method_10707());
        });
        return this;
    }

    private void put(String key, byte type, Object v) { entries.put(key, new class_2520.Value(type, v)); }
    public void method_10567(String key, byte v) { put(key, (byte) 1, v); }
    public void method_10575(String key, short v) { put(key, (byte) 2, v); }
    public void method_10569(String key, int v) { put(key, (byte) 3, v); }
    public void method_10544(String key, long v) { put(key, (byte) 4, v); }
    public void method_10548(String key, float v) { put(key, (byte) 5, v); }
    public void method_10549(String key, double v) { put(key, (byte) 6, v); }
    public void method_10556(String key, boolean v) { put(key, (byte) 1, (byte) (v ? 1 : 0)); }
    public void method_10539(String key, int[] v) { put(key, (byte) 11, v); }
    public void method_10564(String key, long[] v) { put(key, (byte) 12, v); }
    public void method_10582(String key, String v) { entries.put(key, class_2519.method_23256(v)); }
    public void method_25927(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        method_10539(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    private Number num(String key) { return entries.get(key) instanceof class_2520.Value v ? v.number() : 0; }
    public byte method_10571(String key) { return num(key).byteValue(); }
    public short method_10568(String key) { return num(key).shortValue(); }
    public int method_10550(String key) { return num(key).intValue(); }
    public long method_10537(String key) { return num(key).longValue(); }
    public float method_10583(String key) { return num(key).floatValue(); }
    public double method_10574(String key) { return num(key).doubleValue(); }
    public boolean method_10577(String key) { return num(key).byteValue() != 0; }
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.method_10714() : ""; }
    public int[] method_10561(String key) { return entries.get(key) instanceof class_2520.Value v && v.type == 11 ? (int[]) v.value : new int[0]; }
    public long[] method_10565(String key) { return entries.get(key) instanceof class_2520.Value v && v.type == 12 ? (long[]) v.value : new long[0]; }
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }
    /** getList(key, elementType): the stored list if its elements are of that type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type)) return l;
        return new class_2499();
    }
    public boolean method_25928(String key) { return method_10561(key).length == 4; }
    public UUID method_25926(String key) {
        int[] a = method_10561(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length);
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Keys are written bare; Minecraft's SNBT quotes any key that is empty or holds characters
        // other than letters, digits, underscore, dash, dot or plus.
        entries.forEach((k, v) -> { if (sb.length() > 1) sb.append(','); sb.append(k).append(':').append(v); });
        return sb.append('}').toString();
    }
}
