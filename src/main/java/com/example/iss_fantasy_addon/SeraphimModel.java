/*
 * Points GeckoLib at fixed model, texture and animation resources in the iss_fantasy_addon
 * namespace, and returns the same three locations for every Seraphim instance, whatever its state.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class SeraphimModel extends GeoModel<SeraphimEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("iss_fantasy_addon", "geo/seraphim.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/seraphim.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("iss_fantasy_addon", "animations/seraphim.animation.json");

    @Override
    public ResourceLocation getModelResource(SeraphimEntity entity) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(SeraphimEntity entity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(SeraphimEntity entity) {
        return ANIMATION;
    }
}
