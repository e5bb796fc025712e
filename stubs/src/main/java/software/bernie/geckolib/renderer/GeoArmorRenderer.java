// Stand-in for GeckoLib 4 (software.bernie.geckolib), written for this project.
package software.bernie.geckolib.renderer;

import net.minecraft.world.item.Item;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

/**
 * Draws nothing, while GeckoLib's version is a HumanoidModel.
 */
public class GeoArmorRenderer<T extends Item & GeoItem> {
    protected final GeoModel<T> model;

    public GeoArmorRenderer(GeoModel<T> model) { this.model = model; }

    public GeoModel<T> getGeoModel() { return model; }
}
