// Stand-in for Minecraft's BlockEntityRendererFactory (class_5614): only what the mod calls; not the real class.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    class class_5615 {
        public class_5615() { }
        public class_918 method_43335() { return class_310.method_1551().method_1480(); }
    }
}
