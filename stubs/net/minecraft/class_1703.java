// Stand-in for Minecraft's ScreenHandler (class_1703): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final int field_7763;
    private final class_3917<?> type;
    public final List<class_1735> field_7761 = new ArrayList<>();
    private final List<class_3913> properties = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;
    /** Host glue: the other side's handler (client mirror) that method_7623 copies slots and properties into. */
    public class_1703 peer;

    protected class_1703(class_3917<?> type, int syncId) { this.type = type; this.field_7763 = syncId; }

    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) { slot.field_7874 = field_7761.size(); field_7761.add(slot); return slot; }
    protected void method_17360(class_3913 delegate) { properties.add(delegate); }
    public class_1735 method_7611(int index) { return field_7761.get(index); }
    public void method_7606(int id, int value) { int base = 0; for (class_3913 d : properties) { if (id < base + d.method_17389()) { d.method_17391(id - base, value); return; } base += d.method_17389(); } }
    public int propertyCount() { int n = 0; for (class_3913 d : properties) n += d.method_17389(); return n; }
    public int property(int id) { int base = 0; for (class_3913 d : properties) { if (id < base + d.method_17389()) return d.method_17390(id - base); base += d.method_17389(); } return 0; }

    public abstract class_1799 method_7601(class_1657 player, int slot);
    public abstract boolean method_7597(class_1657 player);

    public class_1799 method_34255() { return cursor; }
    public void method_34254(class_1799 stack) { cursor = stack; }

    /** Copies every slot stack and property value to the peer handler (what the game's sync packets do). */
    public void method_7623() {
        if (peer == null) return;
        for (int i = 0; i < Math.min(field_7761.size(), peer.field_7761.size()); i++) peer.method_7611(i).method_48931(method_7611(i).method_7677().method_7972());
        for (int i = 0; i < Math.min(propertyCount(), peer.propertyCount()); i++) peer.method_7606(i, property(i));
    }

    public void method_7595(class_1657 player) {
        if (!cursor.method_7960()) { player.method_31548().method_7394(cursor); cursor = class_1799.field_8037; }
    }

    /** Pick-up (left click takes/places/swaps the cursor stack, right click halves/places one) and quick-move. */
    public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) {
        // Any index out of range, including a click outside the window, does nothing here, unlike
        // Minecraft, which drops the cursor stack for such a click.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        // Only pick-up and quick-move are handled in this stub; swap, clone, throw, drag and
        // pick-all do nothing, unlike Minecraft.
        if (action == class_1713.field_7794) {
            if (!slot.method_7674(player)) return;
            class_1799 moved = method_7601(player, slotIndex);
            for (int guard = 0; guard < 64 && !moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved); guard++) moved = method_7601(player, slotIndex);
        } else if (action == class_1713.field_7790) {
            class_1799 here = slot.method_7677();
            if (cursor.method_7960()) {
                if (here.method_7960() || !slot.method_7674(player)) return;
                int n = button == 0 ? here.method_7947() : (here.method_7947() + 1) / 2;
                cursor = slot.method_7671(n); slot.method_7667(player, cursor);
            } else if (slot.method_7680(cursor)) {
                if (here.method_7960() || class_1799.method_31577(here, cursor)) cursor = slot.method_32756(cursor, button == 0 ? cursor.method_7947() : 1);
                else if (cursor.method_7947() <= slot.method_7676(cursor) && slot.method_7674(player)) { slot.method_7673(cursor); cursor = here; }
            }
            if (cursor.method_7960()) cursor = class_1799.field_8037;
        }
    }

    /** Merges the stack into slots [start, end): first onto equal stacks, then into empty slots. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k);
                class_1799 here = slot.method_7677();
                if (pass == 0 ? (!here.method_7960() && class_1799.method_31577(here, stack)) : (here.method_7960() && slot.method_7680(stack))) {
                    int before = stack.method_7947();
                    slot.method_32756(stack);
                    if (stack.method_7947() != before) moved = true;
                }
            }
        }
        return moved;
    }

    protected static void method_17359(class_1263 inventory, int expected) {
        if (inventory.method_5439() < expected) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expected);
    }
}
