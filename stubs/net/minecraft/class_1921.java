// Stand-in for Minecraft's RenderLayer (class_1921): only what the mod calls; not the real class.
package net.minecraft;

public record class_1921(String name) {
    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent:" + texture); }
    public static class_1921 method_23594() { return new class_1921("lines"); }
}
