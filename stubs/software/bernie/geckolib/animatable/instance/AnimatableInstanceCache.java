// Stand-in for GeckoLib's AnimatableInstanceCache: an opaque token the mod hands back; not the real class.
package software.bernie.geckolib.animatable.instance;

public class AnimatableInstanceCache { }
