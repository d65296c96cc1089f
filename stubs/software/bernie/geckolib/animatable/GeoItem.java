// Stand-in for GeckoLib's GeoItem: only what the mod implements; not the real interface.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends GeoAnimatable {
    /** Hands the item's render provider to GeckoLib; the stand-in host draws nothing with it. */
    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {}
}
