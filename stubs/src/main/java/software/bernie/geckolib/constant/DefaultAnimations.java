// Stand-in for GeckoLib 4 (software.bernie.geckolib), written for this project.
package software.bernie.geckolib.constant;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;

public final class DefaultAnimations {
    private DefaultAnimations() {}

    public static <T extends GeoAnimatable> AnimationController<T> genericWalkIdleController(T animatable) {
        // Lacks the walk-or-idle state handler that GeckoLib's version has.
        return new AnimationController<>(animatable, "Walk/Idle", 0);
    }
}
