// Stand-in for Minecraft's SimpleInventory (class_1277): only what the mod calls; not the real class.
package net.minecraft;

public class class_1277 implements class_1263 {
    public final class_2371<class_1799> field_5828;

    public class_1277(int size) { field_5828 = class_2371.method_10213(size, class_1799.field_8037); }

    @Override public int method_5439() { return field_5828.size(); }
    @Override public boolean method_5442() { for (class_1799 s : field_5828) if (!s.method_7960()) return false; return true; }
    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < field_5828.size() ? field_5828.get(slot) : class_1799.field_8037; }
    @Override public class_1799 method_5434(int slot, int amount) { class_1799 r = class_1262.method_5430(field_5828, slot, amount); if (!r.method_7960()) method_5431(); return r; }
    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(field_5828, slot); }
    @Override public void method_5447(int slot, class_1799 stack) { field_5828.set(slot, stack); if (!stack.method_7960() && stack.method_7947() > method_58350(stack)) stack.method_7939(method_58350(stack)); method_5431(); }
    /**
     * Empty in this stub, so no change notifies anyone; the real SimpleInventory's markDirty calls
     * its registered inventory-changed listeners.
     */
    @Override public void method_5431() {}
    @Override public boolean method_5443(class_1657 player) { return true; }
    @Override public void method_5448() { field_5828.clear(); method_5431(); }

    @Override public String toString() { return field_5828.toString(); }
}
