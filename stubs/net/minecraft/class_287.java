// Stand-in for Minecraft's BufferBuilder (class_287): only what the mod calls; not the real class.
package net.minecraft;

/** Drops the vertices it is given. */
public class class_287 implements class_4588 {
    private boolean building = true;

    public class_287(class_293.class_5596 mode, class_293 format) { }

    @Override public class_4588 method_22912(float x, float y, float z) {
        if (!building) throw new IllegalStateException("Not building!");
        return this;
    }
    @Override public class_4588 method_22915(float r, float g, float b, float a) { return this; }

    public class_9801 method_60800() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        return new class_9801();
    }
}
