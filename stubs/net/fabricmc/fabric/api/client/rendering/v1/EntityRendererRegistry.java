// Stand-in for Fabric API's EntityRendererRegistry: the stand-in draws no entities, so a renderer factory is accepted and dropped; not the real class.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) { }
}
