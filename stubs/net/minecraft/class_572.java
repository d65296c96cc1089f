// Stand-in for Minecraft's BipedEntityModel (class_572): only what the mod calls; not the real class.
package net.minecraft;

public class class_572<T extends class_1309> {
    public class_572() { }
    public class_572(class_630 root) { }
}
