// Stand-in for Minecraft's HandledScreen (class_465): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267, field_25268, field_25269, field_25270;
    protected int field_2776, field_2800;
    protected final T field_2797;
    protected final class_2561 field_29347;
    protected class_1735 field_2787;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25267 = 8; this.field_25268 = 6;
        this.field_25269 = 8; this.field_25270 = this.field_2779 - 94;
    }

    @Override public T method_17577() { return field_2797; }

    @Override protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    /** The dimmed background, then the container background (method_2389). */
    @Override public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    /** Background and widgets (Screen.render), then slot items and the foreground, shifted to the window corner. */
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            if (!slot.method_7682()) continue;
            // Only the item is drawn, while Minecraft also draws the count or durability overlay
            // and highlights the hovered slot.
            if (slot.method_7681()) context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
            if (isPointOverSlot(slot, mouseX, mouseY)) field_2787 = slot;
        }
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        if (field_2787 != null && field_2787.method_7681() && field_2797.method_34255().method_7960())
            context.method_51446(field_22793, field_2787.method_7677(), mouseX, mouseY);
    }

    private boolean isPointOverSlot(class_1735 slot, double mx, double my) {
        double x = mx - field_2776, y = my - field_2800;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17;
    }

    /** Widgets first; otherwise a click on a slot runs the slot click on the handler (shift+click quick-moves). */
    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7682() && isPointOverSlot(slot, mouseX, mouseY)) {
                // Only plain and shift clicks on a slot become slot actions here; Minecraft also
                // handles middle clicks, clicks outside the window and drag-splitting.
                method_2383(slot, slot.field_7874, button, method_25442() ? class_1713.field_7794 : class_1713.field_7790);
                return true;
            }
        }
        return false;
    }

    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 action) {
        field_22787.clickSlot(field_2797, slotId, button, action);
    }

    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        // Only the inventory key closes the screen here; Minecraft also handles the hotbar number
        // keys and the drop key over a slot.
        if (field_22787 != null && field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) { method_25419(); return true; }
        return false;
    }

    protected void method_37432() { }

    @Override public void method_25393() { method_37432(); }

    @Override public void method_25432() { if (field_22787 != null && field_22787.field_1724 != null) field_2797.method_7595(field_22787.field_1724); }

    @Override public boolean method_25421() { return false; }
}
