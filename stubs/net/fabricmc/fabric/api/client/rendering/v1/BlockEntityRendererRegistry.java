// Stand-in for Fabric API's BlockEntityRendererRegistry: keeps each block entity type's renderer factory; not the real class.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

public final class BlockEntityRendererRegistry {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();

    public static <E extends class_2586> void register(class_2591<? extends E> type, class_5614<? super E> factory) { FACTORIES.put(type, factory); }

    public static class_5614<?> get(class_2591<?> type) { return FACTORIES.get(type); }
}
