// Stand-in for Minecraft's ArmorMaterials (class_1740): only what the mod calls; not the real class.
package net.minecraft;

public final class class_1740 {
    public static final class_2378<class_1741> REGISTRY = new class_7923.Impl<>("armor_material", null);

    public static final class_6880<class_1741> field_7892 = reg("iron");
    public static final class_6880<class_1741> field_7895 = reg("gold");
    public static final class_6880<class_1741> field_7889 = reg("diamond");
    public static final class_6880<class_1741> field_21977 = reg("netherite");

    private static class_6880<class_1741> reg(String id) { return class_2378.method_47985(REGISTRY, class_2960.method_60656(id), new class_1741()); }
}
