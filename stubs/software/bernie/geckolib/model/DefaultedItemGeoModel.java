// Stand-in for GeckoLib's DefaultedItemGeoModel: item assets by id; not the real class.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class DefaultedItemGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    public DefaultedItemGeoModel(class_2960 assetSubpath) { super(assetSubpath, "item"); }
}
