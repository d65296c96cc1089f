// Stand-in for GeckoLib's DefaultedGeoModel: assets found by the animatable's id and subtype; not the real class.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final class_2960 texture;
    protected DefaultedGeoModel(class_2960 assetSubpath, String subtype) { texture = class_2960.method_60655(assetSubpath.method_12836(), "textures/" + subtype + "/" + assetSubpath.method_12832() + ".png"); }
    @Override public class_2960 getTextureResource(T animatable) { return texture; }
}
