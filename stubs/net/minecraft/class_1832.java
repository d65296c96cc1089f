// Stand-in for Minecraft's ToolMaterial (class_1832): only what the mod calls; not the real interface.
package net.minecraft;

public interface class_1832 {
    int method_8025();
    float method_8028();
}
