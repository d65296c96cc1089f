// Stand-in for Minecraft's PressableWidget (class_4264): only what the mod calls; not the real class.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    protected class_4264(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }
    public abstract void method_25306();
    @Override public void method_25348(double mouseX, double mouseY) { method_25306(); }
    @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        // Draws a flat colored box and centered text where Minecraft draws a textured button.
        context.method_25294(x, y, x + field_22758, y + field_22759, field_22763 ? (method_49606() ? 0xFF8080A0 : 0xFF606060) : 0xFF303030);
        class_310 client = class_310.method_1551();
        context.method_27534(client.field_1772, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }
}
