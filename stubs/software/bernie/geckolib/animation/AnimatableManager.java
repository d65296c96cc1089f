// Stand-in for GeckoLib's AnimatableManager: collects the controllers an animatable registers; not the real class.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final List<Object> controllers = new ArrayList<>();

    public AnimatableManager(GeoAnimatable animatable) { animatable.registerControllers(new ControllerRegistrar(controllers)); }


    public static final class ControllerRegistrar {
        private final List<Object> controllers;
        ControllerRegistrar(List<Object> controllers) { this.controllers = controllers; }
        public ControllerRegistrar add(Object... controllers) { Collections.addAll(this.controllers, controllers); return this; }
    }
}
