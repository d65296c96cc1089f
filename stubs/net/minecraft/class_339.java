// Stand-in for Minecraft's ClickableWidget (class_339): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    private int x, y;
    protected int field_22758, field_22759;
    private class_2561 message;
    public boolean field_22764 = true;
    public boolean field_22763 = true;
    protected boolean field_22762;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.field_22758 = width; this.field_22759 = height; this.message = message;
    }
    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }
    public int method_25368() { return field_22758; }
    public int method_25364() { return field_22759; }
    public class_2561 method_25369() { return message; }
    public boolean method_49606() { return field_22762; }
    public boolean method_37303() { return field_22764 && field_22763; }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        // Hover here also requires the widget to be active, whereas Minecraft counts an inactive
        // widget under the mouse as hovered.
        field_22762 = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    @Override public boolean method_25405(double mx, double my) {
        return field_22763 && field_22764 && mx >= x && my >= y && mx < x + field_22758 && my < y + field_22759;
    }
    @Override public boolean method_25402(double mx, double my, int button) {
        if (!field_22763 || !field_22764 || button != 0 || !method_25405(mx, my)) return false;
        // No click sound plays here, unlike Minecraft, which plays the button click sound before
        // onClick.
        method_25348(mx, my);
        return true;
    }
    public void method_25348(double mouseX, double mouseY) { }
}
