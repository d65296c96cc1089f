// Stand-in for Fabric API's FabricDefaultAttributeRegistry: keeps each entity type's default attribute container; not the real class.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> REGISTRY = new HashMap<>();

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) { register(type, builder.method_26866()); }

    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        if (REGISTRY.put(type, container) != null) System.err.println("[host] overriding default attributes of " + type);
    }

    /** The registered container, or null: living entities of this type take their attributes from it. */
    public static class_5132 get(class_1299<?> type) { return REGISTRY.get(type); }
}
