// Stand-in for Minecraft's Screen (class_437): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public List<class_364> method_25396() { return children; }

    /** Called by the client when the screen is shown or resized: clears widgets and runs the screen's own init. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client; this.field_22793 = client.field_1772;
        this.field_22789 = width; this.field_22790 = height;
        children.clear(); drawables.clear();
        method_25426();
    }
    protected void method_25426() { }

    protected <T extends class_364 & class_4068> T method_37063(T widget) { drawables.add(widget); children.add(widget); return widget; }

    /** Background first (screens override method_25420 to skip it), then every drawable widget. */
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 d : new ArrayList<>(drawables)) d.method_25394(context, mouseX, mouseY, delta);
    }
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }
    public void method_25393() { }
    public void method_25432() { }
    public void method_25419() { field_22787.method_1507(null); }
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }

    private boolean anyChild(Predicate<class_364> handles) {
        for (class_364 c : new ArrayList<>(children)) if (handles.test(c)) return true;
        return false;
    }
    /**
     * The first child that takes the click ends the search, but unlike Minecraft's Screen, that
     * child is not made the focused element and no drag starts.
     */
    @Override public boolean method_25402(double mouseX, double mouseY, int button) { return anyChild(c -> c.method_25402(mouseX, mouseY, button)); }
    @Override public boolean method_25406(double mouseX, double mouseY, int button) { return anyChild(c -> c.method_25406(mouseX, mouseY, button)); }
    /**
     * Every child is offered the drag, where Minecraft sends it only to the focused child during a
     * left-button drag.
     */
    @Override public boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) { return anyChild(c -> c.method_25403(mouseX, mouseY, button, dx, dy)); }
    @Override public boolean method_25401(double mouseX, double mouseY, double h, double v) {
        return anyChild(c -> c.method_25405(mouseX, mouseY) && c.method_25401(mouseX, mouseY, h, v));
    }
    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) { method_25419(); return true; }
        return anyChild(c -> c.method_25404(keyCode, scanCode, modifiers));
    }

    public static boolean method_25442() { return class_3675.isShiftDown(); }
}
