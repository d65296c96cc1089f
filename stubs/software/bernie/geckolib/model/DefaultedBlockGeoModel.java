// Stand-in for GeckoLib's DefaultedBlockGeoModel: block assets by id; not the real class.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class DefaultedBlockGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    public DefaultedBlockGeoModel(class_2960 assetSubpath) { super(assetSubpath, "block"); }
}
