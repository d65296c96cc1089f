// Stand-in for GeckoLib's GeoBlockEntity: only what the mod implements; not the real interface.
package software.bernie.geckolib.animatable;

public interface GeoBlockEntity extends GeoAnimatable {
}
