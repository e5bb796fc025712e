// Stand-in for GeckoLib 4 (software.bernie.geckolib), written for this project.
package software.bernie.geckolib.cache.object;

public final class BakedGeoModel {
    public static final BakedGeoModel BLANK = new BakedGeoModel();
}
