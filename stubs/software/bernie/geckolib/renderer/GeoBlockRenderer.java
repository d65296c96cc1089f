// Stand-in for GeckoLib's GeoBlockRenderer: picks the model's texture layer and draws nothing; not the real class.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable> implements class_827<T> {
    protected final GeoModel<T> model;
    public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }
    @Override public void method_3569(T animatable, float partialTick, class_4587 poseStack, class_4597 bufferSource, int light, int overlay) { bufferSource.getBuffer(class_1921.method_23580(model.getTextureResource(animatable))); }
}
