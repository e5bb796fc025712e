/*
 * Gives GeckoLib the reforged v12 geo model, texture and animation paths for MoonSwordsmanEntity,
 * ignoring the entity argument so every instance shares them. MODEL and TEXTURE are public because
 * MoonSwordsmanRenderer reads TEXTURE directly.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class MoonSwordsmanReforgedModel extends GeoModel<MoonSwordsmanEntity> {
    public static final ResourceLocation MODEL = new ResourceLocation("iss_fantasy_addon", "geo/moon_swordsman_reforged_v12.geo.json");
    /**
     * The renderer's m_5478_ returns this constant without calling getTextureResource, so changing
     * the path here affects both lookups.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/moon_swordsman_reforged_v12.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("iss_fantasy_addon", "animations/moon_swordsman_reforged_v12.animation.json");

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
