// Stand-in for GeckoLib 4 (software.bernie.geckolib), written for this project.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model, texture, animation;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
        model = path(assetSubpath, "geo/", ".geo.json");
        texture = path(assetSubpath, "textures/", ".png");
        animation = path(assetSubpath, "animations/", ".animation.json");
    }

    private static ResourceLocation path(ResourceLocation base, String folder, String suffix) {
        return new ResourceLocation(base.m_135827_(), folder + "entity/" + base.m_135815_() + suffix);
    }

    @Override
    public ResourceLocation getModelResource(T animatable) { return model; }

    @Override
    public ResourceLocation getTextureResource(T animatable) { return texture; }

    @Override
    public ResourceLocation getAnimationResource(T animatable) { return animation; }
}
