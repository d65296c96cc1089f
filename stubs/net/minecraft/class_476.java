// Stand-in for Minecraft's GenericContainerScreen (class_476): only what the host needs; not the real class.
package net.minecraft;

/** The screen vanilla registers for the generic 9xN container types: a plain window behind the slots. */
public class class_476 extends class_465<class_1707> {
    public class_476(class_1707 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2779 = 114 + handler.method_17388() * 18;
        this.field_25270 = this.field_2779 - 94;
    }
    @Override protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, 0xFFC6C6C6);
    }
}
