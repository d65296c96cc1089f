// Stand-in for Minecraft's ToolMaterials (class_1834): only what the mod calls; not the real enum.
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_8922(59, 0.0f), field_8927(131, 1.0f), field_8923(250, 2.0f),
    field_8930(1561, 3.0f), field_8929(32, 0.0f), field_22033(2031, 4.0f);

    private final int durability;
    private final float damage;

    class_1834(int durability, float damage) { this.durability = durability; this.damage = damage; }

    @Override public int method_8025() { return durability; }
    @Override public float method_8028() { return damage; }
}
