// Stand-in for Minecraft's RenderSystem (com.mojang.blaze3d.systems): only what the mod calls; not the real class.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_5944;

/** No GPU: state calls are accepted and dropped (only the current shader and shader color are remembered). */
public final class RenderSystem {
    private static Supplier<class_5944> shader;
    private static final float[] shaderColor = { 1, 1, 1, 1 };
    private RenderSystem() { }
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void enableDepthTest() { }
    public static void disableDepthTest() { }
    public static void enableCull() { }
    public static void disableCull() { }
    public static void depthMask(boolean mask) { }
    public static void lineWidth(float width) { }
    public static void setShader(Supplier<class_5944> program) { shader = program; }
    public static class_5944 getShader() { return shader == null ? null : shader.get(); }
    public static void setShaderColor(float r, float g, float b, float a) { shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a; }
    public static float[] getShaderColor() { return shaderColor.clone(); }
    public static void setShaderTexture(int unit, net.minecraft.class_2960 texture) { }
}
