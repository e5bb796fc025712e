/*
 * Draws MoonSwordsmanEntity through GeckoLib using MoonSwordsmanReforgedModel, enlarged by 1.12 in
 * preRender before the parent draws. Its texture lookup returns the reforged texture and prints
 * that path to standard output once, guarded by a static flag.
 */
package com.example.iss_fantasy_addon;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class MoonSwordsmanRenderer extends GeoEntityRenderer<MoonSwordsmanEntity> {
    /**
     * Static, so the first m_5478_ call from any renderer instance sets it and suppresses every
     * later print.
     */
    private static boolean loggedReforgedTexture;

    public MoonSwordsmanRenderer(EntityRendererProvider.Context context) {
        super(context, new MoonSwordsmanReforgedModel());
        this.f_114477_ = 0.48F;
    }

    @Override
    public ResourceLocation m_5478_(MoonSwordsmanEntity entity) {
        if (!loggedReforgedTexture) {
            loggedReforgedTexture = true;
            System.out.println("[ISS Fantasy Addon] Moon swordsman renderer is using " + MoonSwordsmanReforgedModel.TEXTURE);
        }
        return MoonSwordsmanReforgedModel.TEXTURE;
    }

    @Override
    public void preRender(PoseStack poseStack, MoonSwordsmanEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Scaling before super.preRender enlarges the whole model pass; a 2.0-tall model renders
        // 2.24 tall.
        poseStack.m_85841_(1.12F, 1.12F, 1.12F);
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
