// Stand-in for Minecraft's ToolMaterials (class_1834): only what the mod calls; not the real enum.
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_8922(59, 2.0f, 0.0f, 15), field_8927(131, 4.0f, 1.0f, 5), field_8923(250, 6.0f, 2.0f, 14),
    field_8930(1561, 8.0f, 3.0f, 10), field_8929(32, 12.0f, 0.0f, 22), field_22033(2031, 9.0f, 4.0f, 15);

    private final int durability, enchantability;
    private final float speed, damage;

    class_1834(int durability, float speed, float damage, int enchantability) { this.durability = durability; this.speed = speed; this.damage = damage; this.enchantability = enchantability; }

    @Override public int method_8025() { return durability; }
    @Override public float method_8028() { return damage; }
}
