// Stand-in for GeckoLib 4 (software.bernie.geckolib), written for this project.
package software.bernie.geckolib.core.animation;

import java.util.List;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Empty here, while GeckoLib's manager keeps the registered controllers.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... added) {
            controllers.addAll(List.of(added));
            return this;
        }
    }
}
