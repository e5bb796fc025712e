/*
 * Gives the ice spider GeckoLib model the moon poisoned spider's own geometry and texture while
 * keeping the ice spider animation file. Both locations are built once as constants and returned
 * for every entity.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.entity.mobs.ice_spider.IceSpiderEntity;
import io.redspace.ironsspellbooks.entity.mobs.ice_spider.IceSpiderModel;

import net.minecraft.resources.ResourceLocation;

public final class MoonPoisonedSpiderModel extends IceSpiderModel {
    private static final ResourceLocation MODEL = new ResourceLocation(
            "iss_fantasy_addon",
            "geo/moon_poisoned_spider.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "iss_fantasy_addon",
            "textures/entity/moon_poisoned_spider/moon_poisoned_spider.png");

    @Override
    public ResourceLocation getModelResource(IceSpiderEntity entity) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(IceSpiderEntity entity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(IceSpiderEntity entity) {
        return IceSpiderModel.ANIMATION;
    }
}
