/*
 * Draws the piglin king with piglin model layers and one fixed texture for every instance. A
 * uniform 1.4 scale is applied in m_7546_, so it renders larger than the base model.
 */
package com.example.iss_fantasy_addon;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PiglinRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public final class PiglinKingRenderer extends PiglinRenderer
{
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("iss_fantasy_addon", "textures/entity/piglin_king.png");

    public PiglinKingRenderer(EntityRendererProvider.Context context)
    {
        super(context, ModelLayers.f_171207_, ModelLayers.f_171156_, ModelLayers.f_171157_, false);
        this.f_114477_ = 0.75F;
    }

    @Override
    public ResourceLocation m_5478_(Mob entity)
    {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(Mob entity, PoseStack poseStack, float partialTick)
    {
        // The scale is the same on all three axes, so the model's proportions are kept.
        poseStack.m_85841_(1.4F, 1.4F, 1.4F);
    }
}
