// Stand-in for Minecraft's Window (class_1041): only what the mod calls; not the real class.
package net.minecraft;

public class class_1041 {
    private final int width, height;
    public class_1041(int scaledWidth, int scaledHeight) { this.width = scaledWidth; this.height = scaledHeight; }
    /** No native window here: the handle is 0. */
    public long method_4490() { return 0L; }
    public int method_4486() { return width; }
    public int method_4502() { return height; }
}
