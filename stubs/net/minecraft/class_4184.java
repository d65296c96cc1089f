// Stand-in for Minecraft's Camera (class_4184): only what the mod calls; not the real class.
package net.minecraft;

public class class_4184 {
    private class_243 pos;
    public class_4184(class_243 pos) { this.pos = pos; }
    public class_243 method_19326() { return pos; }
}
