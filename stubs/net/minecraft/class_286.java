// Stand-in for Minecraft's BufferRenderer (class_286): only what the mod calls; not the real class.
package net.minecraft;

public class class_286 {
    /** No GPU: the built buffer is accepted and dropped. */
    public static void method_43433(class_9801 buffer) { if (buffer != null) buffer.close(); }
}
