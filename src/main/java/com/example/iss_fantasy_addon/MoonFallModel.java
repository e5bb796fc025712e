package com.example.iss_fantasy_addon;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model binding for MoonFallEntity. It points every instance at the same addon geometry,
 * texture and animation files. The locations are built once as static constants, so every render
 * call returns the same shared objects and no new ResourceLocation is created each frame.
 */
public final class MoonFallModel extends GeoModel<MoonFallEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("iss_fantasy_addon", "geo/moon_fall.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/moon_fall.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("iss_fantasy_addon", "animations/moon_fall.animation.json");

    @Override
    public ResourceLocation getModelResource(MoonFallEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(MoonFallEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(MoonFallEntity animatable) {
        return ANIMATION;
    }
}
