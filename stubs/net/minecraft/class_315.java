// Stand-in for Minecraft's GameOptions (class_315): only what the mod calls; not the real class.
package net.minecraft;

public class class_315 {
    public final class_304 field_1822 = new class_304("key.inventory", 69, "key.categories.inventory");
}
