/*
 * Renders each judgment impact as one textured square lying flat at the entity's position, 12
 * blocks across to match the strike box. The entity's age, smoothed by partialTicks, drives two
 * things: a spin about the vertical axis of 6 degrees per tick, and an alpha that falls linearly
 * from 255 to 0 over LIFETIME ticks. Everything is drawn at full brightness rather than with the
 * light level passed in.
 */
package com.example.iss_fantasy_addon;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * Draws the impact as a flat ring on the ground, as wide as the 12-block strike area, turning and
 * fading out over the entity's short life.
 */
public final class JudgmentImpactRenderer extends EntityRenderer<JudgmentImpactEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/judgment_impact.png");
    /**
     * Half of the 12-block width, so the quad spans -6 to +6 on both x and z.
     */
    private static final float HALF_WIDTH = 6.0F;

    public JudgmentImpactRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(JudgmentImpactEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        float age = entity.f_19797_ + partialTicks;
        // Example: at age 5 this gives 255 × (1 − 5/10) = 127.5, truncated to 127. The clamp holds
        // alpha at 0 for the last partial tick, because the entity lives until its age passes
        // LIFETIME.
        int alpha = (int) (255 * Math.max(0.0F, 1.0F - age / JudgmentImpactEntity.LIFETIME));
        poseStack.m_85836_();
        // About 60 degrees of turn over the ten-tick life.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(age * 6.0F));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_234338_(TEXTURE));
        // Each vertex sits 0.05 above the ground, so the ring does not flicker against the block.
        vertex(pose, consumer, -HALF_WIDTH, -HALF_WIDTH, 0.0F, 0.0F, alpha);
        vertex(pose, consumer, -HALF_WIDTH, HALF_WIDTH, 0.0F, 1.0F, alpha);
        vertex(pose, consumer, HALF_WIDTH, HALF_WIDTH, 1.0F, 1.0F, alpha);
        vertex(pose, consumer, HALF_WIDTH, -HALF_WIDTH, 1.0F, 0.0F, alpha);
        // Pops the rotation pushed above so it does not carry into the base renderer's call.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, 0xF000F0);
    }

    private static void vertex(Matrix4f pose, VertexConsumer consumer, float x, float z, float u, float v, int alpha) {
        // The normal points straight up and the light is full, so the ring looks the same in the
        // dark as in daylight.
        consumer.m_252986_(pose, x, 0.05F, z).m_6122_(255, 255, 255, alpha)
                .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0)
                .m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(JudgmentImpactEntity entity) {
        return TEXTURE;
    }
}
