// Stand-in for GeckoLib 4 (software.bernie.geckolib), written for this project.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;

    public AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }
}
