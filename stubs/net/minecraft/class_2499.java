// Stand-in for Minecraft's NbtList (class_2499): only what the mod calls; not the real class.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits AbstractList.equals, so it equals any List with equal elements; Minecraft's NbtList
 * equals only another NbtList.
 */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();
    private byte elementType = 0;

    @Override public byte method_10711() { return 9; }
    public int method_10601() { return elementType; }
    @Override public class_2499 method_10707() { class_2499 c = new class_2499(); for (class_2520 e : items) c.add(e.method_10707()); return c; }
    @Override public String method_10714() { return toString(); }

    @Override public class_2520 get(int i) { return items.get(i); }
    @Override public int size() { return items.size(); }
    @Override public class_2520 set(int i, class_2520 e) { check(e); return items.set(i, e); }
    @Override public void add(int i, class_2520 e) { check(e); items.add(i, e); }
    @Override public class_2520 remove(int i) { class_2520 r = items.remove(i); if (items.isEmpty()) elementType = 0; return r; }

    private void check(class_2520 e) {
        if (elementType != 0 && e.method_10711() != elementType) throw new UnsupportedOperationException("Trying to add tag of type " + e.method_10711() + " to list of " + elementType);
        elementType = e.method_10711();
    }

    public class_2487 method_10602(int i) { return i >= 0 && i < items.size() && items.get(i) instanceof class_2487 c ? c : new class_2487(); }
    public String method_10608(int i) { if (i < 0 || i >= items.size()) return ""; class_2520 e = items.get(i); return e instanceof class_2519 s ? s.method_10714() : e.toString(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) { if (i > 0) sb.append(','); sb.append(items.get(i)); }
        return sb.append(']').toString();
    }
}
