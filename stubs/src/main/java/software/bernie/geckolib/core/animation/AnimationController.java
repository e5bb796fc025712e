// Stand-in for GeckoLib 4 (software.bernie.geckolib), written for this project.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Stores its arguments only and plays no animations, unlike GeckoLib's controller.
 */
public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionTicks;

    public AnimationController(T animatable, String name, int transitionTicks) {
        this.animatable = animatable;
        this.name = name;
        this.transitionTicks = transitionTicks;
    }

    public String getName() { return name; }
}
