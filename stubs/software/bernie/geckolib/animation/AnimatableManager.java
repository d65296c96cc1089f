// Stand-in for GeckoLib's AnimatableManager: only the registrar type the mod's registerControllers overrides take; not the real class.
package software.bernie.geckolib.animation;

public class AnimatableManager {
    public static final class ControllerRegistrar { }
}
