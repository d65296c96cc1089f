// Stand-in for Minecraft's TooltipType (class_1836): only what the mod calls; not the real interface.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = () -> false;
    boolean method_8035();
}
