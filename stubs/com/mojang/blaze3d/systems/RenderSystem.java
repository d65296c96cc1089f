// Stand-in for Minecraft's RenderSystem (com.mojang.blaze3d.systems): only what the mod calls; not the real class.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_5944;

/** No GPU: state calls are accepted and dropped. */
public final class RenderSystem {
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void setShader(Supplier<class_5944> program) { }
}
