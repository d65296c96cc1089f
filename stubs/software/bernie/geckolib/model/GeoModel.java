// Stand-in for GeckoLib's GeoModel: only what the mod's renderers use; not the real class.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract class_2960 getTextureResource(T animatable);
}
