// Stand-in for GeckoLib's GeoEntity: only what the mod implements; not the real interface.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
}
