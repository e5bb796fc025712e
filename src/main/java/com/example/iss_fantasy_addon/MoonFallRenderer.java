/*
 * GeckoLib renderer for the falling moon. It draws MoonFallModel scaled by 4.5 on each axis and
 * turns it about one axis by an angle that grows 4 per tick. It then defers the actual drawing to
 * the GeckoLib base class.
 */
package com.example.iss_fantasy_addon;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class MoonFallRenderer extends GeoEntityRenderer<MoonFallEntity> {
    public MoonFallRenderer(EntityRendererProvider.Context context) {
        super(context, new MoonFallModel());
        this.f_114477_ = 2.0F;
    }

    @Override
    public void preRender(PoseStack poseStack, MoonFallEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The transforms go onto the pose stack before super.preRender, so they apply to
        // everything GeckoLib draws afterwards.
        poseStack.m_85841_(4.5F, 4.5F, 4.5F);
        // partialTick is added to the tick count so the spin stays smooth between ticks. Example:
        // at tick 45 the angle is 180.
        poseStack.m_252781_(Axis.f_252436_.m_252977_((animatable.f_19797_ + partialTick) * 4.0F));
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
