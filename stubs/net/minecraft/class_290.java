// Stand-in for Minecraft's VertexFormats (class_290): only what the mod calls; not the real class.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1576 = new class_293("position_color");
}
