// Stand-in for Minecraft's StatusEffect (class_1291): only what the mod calls; not the real class.
package net.minecraft;

public class class_1291 {
    private String translationKey;

    public class_1291(boolean beneficial, int color) { }

    public String method_5567() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41174.method_10221(this);
            translationKey = id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832();
        }
        return translationKey;
    }

    /** Whether the effect acts on this tick (regeneration, poison...); plain effects never do. */
    public boolean method_5552(int duration, int amplifier) { return false; }
    /** Acts on the entity; false ends the effect early. */
    public boolean method_5572(class_1309 entity, int amplifier) { return true; }
}
