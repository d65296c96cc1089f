// Stand-in for Minecraft's ButtonWidget (class_4185): only what the mod calls; not the real class.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_4264 {
    @FunctionalInterface
    public interface class_4241 { void onPress(class_4185 button); }
    @FunctionalInterface
    public interface class_7841 { class_5250 createNarrationMessage(Supplier<class_5250> textSupplier); }

    public static final class_7841 field_40754 = Supplier::get;

    protected final class_4241 field_22767;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        // The narration argument is dropped, whereas Minecraft's ButtonWidget keeps it for
        // narration.
        this.field_22767 = onPress;
    }

    @Override public void method_25306() { field_22767.onPress(this); }
}
