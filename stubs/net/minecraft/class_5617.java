// Stand-in for Minecraft's EntityRendererFactory (class_5617): only what the mod calls; not the real class.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    class class_5618 {
        public class_5618() { }
        public class_630 method_32167(class_5601 layer) { return new class_630(); }
    }
}
