// Stand-in for Minecraft's Tessellator (class_289): only what the mod calls; not the real class.
package net.minecraft;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    public static class_289 method_1348() { return INSTANCE; }
    public class_287 method_60827(class_293.class_5596 mode, class_293 format) { return new class_287(mode, format); }
}
