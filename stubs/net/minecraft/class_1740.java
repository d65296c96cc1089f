// Stand-in for Minecraft's ArmorMaterials (class_1740): only what the mod calls; not the real class.
package net.minecraft;

import java.util.Map;

public final class class_1740 {
    private class_1740() {}
    public static final class_2378<class_1741> REGISTRY = new class_7923.Impl<>("armor_material", null);

    public static final class_6880<class_1741> field_7892 = reg("iron", 2, 6, 5, 2, 9, "iron", 0, 0);
    public static final class_6880<class_1741> field_7895 = reg("gold", 2, 5, 3, 1, 25, "gold", 0, 0);
    public static final class_6880<class_1741> field_7889 = reg("diamond", 3, 8, 6, 3, 10, "diamond", 2, 0);
    public static final class_6880<class_1741> field_21977 = reg("netherite", 3, 8, 6, 3, 15, "netherite", 3, 0.1f);

    private static class_6880<class_1741> reg(String id, int helmet, int chest, int legs, int boots, int ench, String equip, float toughness, float kb) {
        Map<class_1738.class_8051, Integer> defense = Map.of(class_1738.class_8051.field_41934, helmet, class_1738.class_8051.field_41935, chest,
            class_1738.class_8051.field_41936, legs, class_1738.class_8051.field_41937, boots);
        return class_2378.method_47985(REGISTRY, class_2960.method_60656(id), new class_1741(defense, ench, class_3417.ref("item.armor.equip_" + equip), toughness, kb));
    }
}
