// Stand-in for GeckoLib's GeoArmorRenderer: a biped model drawing nothing; not the real class.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_572;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends class_1792 & GeoItem> extends class_572<class_1309> {
    public GeoArmorRenderer(GeoModel<T> model) { }
}
