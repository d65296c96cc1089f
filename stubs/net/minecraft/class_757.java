// Stand-in for Minecraft's GameRenderer (class_757): only what the mod calls; not the real class.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944();
    public static class_5944 method_34540() { return POSITION_COLOR; }
}
