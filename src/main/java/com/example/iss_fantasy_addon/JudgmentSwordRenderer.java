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
 * Draws the falling blade point down, filling the 1 by 3 body of its entity type.
 */
public final class JudgmentSwordRenderer extends EntityRenderer<GiantSwordEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/giant_sword.png");

    public JudgmentSwordRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.5F;
    }

    @Override
    public void m_7392_(GiantSwordEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_234338_(TEXTURE));
        // Two quads crossed at 0 and 90 degrees, so the blade has width from every side.
        for (int i = 0; i < 2; i++) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(i * 90.0F));
            Matrix4f pose = poseStack.m_85850_().m_252922_();
            // The texture's top row is the hilt at y 3, its bottom row the tip at y 0.
            vertex(pose, consumer, -0.5F, 0.0F, 0.0F, 1.0F);
            vertex(pose, consumer, 0.5F, 0.0F, 1.0F, 1.0F);
            vertex(pose, consumer, 0.5F, 3.0F, 1.0F, 0.0F);
            vertex(pose, consumer, -0.5F, 3.0F, 0.0F, 0.0F);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, 0xF000F0);
    }

    private static void vertex(Matrix4f pose, VertexConsumer consumer, float x, float y, float u, float v) {
        consumer.m_252986_(pose, x, y, 0.0F).m_6122_(255, 255, 255, 255)
                .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0)
                .m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(GiantSwordEntity entity) {
        return TEXTURE;
    }
}
