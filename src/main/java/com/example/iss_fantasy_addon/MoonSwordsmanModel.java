/*
 * Gives GeckoLib one fixed geo model, texture and animation path under the iss_fantasy_addon
 * namespace for MoonSwordsmanEntity. It returns the same three paths for every entity instance.
 * MoonSwordsmanRenderer is constructed with MoonSwordsmanReforgedModel, not with this class.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class MoonSwordsmanModel extends GeoModel<MoonSwordsmanEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("iss_fantasy_addon", "geo/moon_swordsman_v2.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/moon_swordsman_v2.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("iss_fantasy_addon", "animations/moon_swordsman.animation.json");

    @Override
    public ResourceLocation getModelResource(MoonSwordsmanEntity entity) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(MoonSwordsmanEntity entity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(MoonSwordsmanEntity entity) {
        return ANIMATION;
    }
}
