// Stand-in for Minecraft's VertexFormats (class_290): only what the mod calls; not the real class.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1592 = new class_293("position");
    public static final class_293 field_1576 = new class_293("position_color");
    public static final class_293 field_1585 = new class_293("position_texture");
    public static final class_293 field_1575 = new class_293("position_texture_color");
    public static final class_293 field_1580 = new class_293("position_color_texture_light_normal");
}
