/*
 * Draws the Seraphim through GeckoLib using SeraphimModel, and scales the pose uniformly by 1.35
 * before the base pre-render step; its constructor also sets the inherited field f_114477_ to
 * 1.25.
 */
package com.example.iss_fantasy_addon;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class SeraphimRenderer extends GeoEntityRenderer<SeraphimEntity> {
    public SeraphimRenderer(EntityRendererProvider.Context context) {
        super(context, new SeraphimModel());
        f_114477_ = 1.25F;
    }

    @Override
    public void preRender(PoseStack poseStack, SeraphimEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        // Scaling before the super call means the base pre-render and every later bone transform
        // run in the enlarged pose stack.
        poseStack.m_85841_(1.35F, 1.35F, 1.35F);
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
