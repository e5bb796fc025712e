/*
 * Renders no model, only a fixed empty texture; FantasyClientEvents binds it to the moon
 * punishment controller and the star vortex entity.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class InvisibleEntityRenderer extends EntityRenderer<MoonPunishmentEntity> {
    private static final ResourceLocation EMPTY = new ResourceLocation("iss_fantasy_addon", "textures/entity/empty.png");

    public InvisibleEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(MoonPunishmentEntity entity) {
        return EMPTY;
    }
}
