// Stand-in for Fabric API's WorldRenderContext: what a world-render listener may read; not the real interface.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface WorldRenderContext {
    class_4587 matrixStack();
    class_4597 consumers();
    class_4184 camera();
}
