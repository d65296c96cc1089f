// Stand-in for Minecraft's PlayerInventory (class_1661): only what the mod calls; not the real class.
// Slots as the game indexes them: 0-35 main (0-8 hotbar), 36-39 armor (feet..head), 40 offhand.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public static final int OFF_HAND_SLOT = 40;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    /** selected hotbar slot, 0-8 */
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }

    @Override public int method_5439() { return field_7547.size() + field_7548.size() + field_7544.size(); }
    @Override public boolean method_5442() {
        for (List<class_1799> l : combined) for (class_1799 s : l) if (!s.method_7960()) return false;
        return true;
    }
    private List<class_1799> listOf(int slot) { return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544; }
    private int indexOf(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }
    @Override public class_1799 method_5438(int slot) { return slot < 0 || slot >= method_5439() ? class_1799.field_8037 : listOf(slot).get(indexOf(slot)); }
    @Override public void method_5447(int slot, class_1799 stack) { listOf(slot).set(indexOf(slot), stack == null ? class_1799.field_8037 : stack); }
    @Override public class_1799 method_5434(int slot, int amount) {
        class_1799 s = method_5438(slot);
        if (s.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 out = s.method_7971(amount);
        if (s.method_7960()) method_5447(slot, class_1799.field_8037);
        return out;
    }
    @Override public class_1799 method_5441(int slot) { class_1799 s = method_5438(slot); method_5447(slot, class_1799.field_8037); return s; }
    @Override public void method_5431() { }
    @Override public boolean method_5443(class_1657 player) { return player == field_7546 || player.method_5858(field_7546) <= 64.0; }
    @Override public void method_5448() { for (List<class_1799> l : combined) for (int i = 0; i < l.size(); i++) l.set(i, class_1799.field_8037); }

    /**
     * Puts the stack into the main inventory: first onto matching stacks (selected slot, offhand, then
     * in order), then into empty slots. The given stack shrinks by what went in; true if any did
     * (a creative player's full inventory swallows it).
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        mergeInto(stack, field_7545);
        mergeInto(stack, OFF_HAND_SLOT);
        for (int i = 0; i < 36 && !stack.method_7960(); i++) mergeInto(stack, i);
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) field_7547.set(i, stack.method_7971(stack.method_7914()));
        }
        if (stack.method_7947() == before && field_7546 != null && field_7546.method_7337()) { stack.method_7939(0); return true; }
        return stack.method_7947() < before;
    }
    private void mergeInto(class_1799 stack, int slot) {
        if (stack.method_7960()) return;
        class_1799 there = method_5438(slot);
        if (there.method_7960() || !class_1799.method_31577(there, stack)) return;
        int n = Math.min(stack.method_7947(), there.method_7914() - there.method_7947());
        if (n <= 0) return;
        there.method_7933(n);
        stack.method_7934(n);
    }

    /** Inserts what fits; the rest is dropped at the player's feet. */
    public void method_7398(class_1799 stack) {
        method_7394(stack);
        if (!stack.method_7960() && field_7546 != null) field_7546.method_7328(stack, false);
    }

    /** Each tick every stack's item gets its inventory tick (slot index within its list; selected = held hotbar slot). */
    public void method_7381() {
        for (class_2371<class_1799> list : combined)
            for (int i = 0; i < list.size(); i++) {
                class_1799 s = list.get(i);
                if (!s.method_7960()) s.method_7909().method_7888(s, field_7546.method_37908(), field_7546, i, list == field_7547 && i == field_7545);
            }
    }

    /** Copies every slot from another inventory (respawn). */
    public void method_7377(class_1661 other) {
        for (int i = 0; i < method_5439(); i++) method_5447(i, other.method_5438(i));
        field_7545 = other.field_7545;
    }
}
