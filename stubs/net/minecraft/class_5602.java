// Stand-in for Minecraft's EntityModelLayers (class_5602): only what the mod calls; not the real class.
package net.minecraft;

public final class class_5602 {
    public static final class_5601 field_27577 = new class_5601();
}
