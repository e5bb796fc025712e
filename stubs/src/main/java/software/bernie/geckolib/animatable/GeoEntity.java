// Stand-in for GeckoLib 4 (software.bernie.geckolib), written for this project.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {}
