// Stand-in for Minecraft's EntityType (class_1299): only what the mod calls; not the real class.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** Makes a new entity of a type for a world. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> { T create(class_1299<T> type, class_1937 world); }

    private final class_4049<T> factory;
    private final float width, height;
    private String translationKey;

    public class_1299(class_4049<T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }

    /** Builder: factory and size; build(id) makes the type (registering is the caller's). */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f;

        private class_1300(class_4049<T> factory) { this.factory = factory; }
        /**
         * The spawn group is dropped here; the real builder keeps it on the type, and the types in
         * this stub carry none.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory); }
        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, width, height); }
    }

    public static final class_1299<class_1657> field_6097 = register("player", null, 0.6f, 1.8f);
    public static final class_1299<class_1493> field_6055 = register("wolf", class_1493::new, 0.6f, 0.85f);
    public static final class_1299<class_1646> field_6077 = register("villager", class_1646::new, 0.6f, 1.95f);
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1538::new, 0f, 0f);
    public static final class_1299<class_1542> field_6052 = register("item", class_1542::new, 0.25f, 0.25f);
    public static final class_1299<class_1667> field_6122 = register("arrow", class_1667::new, 0.5f, 0.5f);
    public static final class_1299<class_1674> field_6066 = register("fireball", class_1674::new, 1f, 1f);
    public static final class_1299<class_1541> field_6063 = register("tnt", class_1541::new, 0.98f, 0.98f);
    public static final class_1299<class_1686> field_6045 = register("potion", class_1686::new, 0.25f, 0.25f);

    private static <T extends class_1297> class_1299<T> register(String id, class_4049<T> factory, float w, float h) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), new class_1299<>(factory, w, h));
    }

    /** A new entity for the world (not yet spawned), or null if this type cannot be made so. */
    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }

    public float method_17685() { return width; }
    public float method_17686() { return height; }
    public String method_5882() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41177.method_10221(this);
            translationKey = id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832();
        }
        return translationKey;
    }
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }
    @Override public String toString() { return method_5882(); }
}
