// Stand-in for Minecraft's BlockEntityType (class_2591): only what the mod calls; not the real class.
package net.minecraft;

/** A registered token: blocks make their own block entities here, so the factory and block set are not kept. */
public final class class_2591<T extends class_2586> {
    public static final class_2591<class_2595> field_11914 = register("chest", new class_2591<>());

    private static <T extends class_2586> class_2591<T> register(String id, class_2591<T> type) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60656(id), type);
    }

    @Override public String toString() {
        class_2960 id = class_7923.field_41181.method_10221(this);
        return "BlockEntityType{" + id + "}";
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    public static final class class_2592<T extends class_2586> {
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) { return new class_2592<>(); }
        public class_2591<T> method_11034(Object dataFixType) { return new class_2591<>(); }
    }
}
