/*
 * Renders the moonlight arrow as two crossed textured quads oriented along its current motion. Yaw
 * and pitch are derived from m_20184_(), then the pose is scaled by 1.25 and drawn at packed light
 * 0xF000F0. The pose is restored before the parent renderer runs.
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
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public final class MoonlightArrowRenderer extends EntityRenderer<MoonlightArrowProjectile> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/moonlight_arrow.png");

    public MoonlightArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(MoonlightArrowProjectile entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Paired with the pop below so the rotations and scale do not leak into later rendering.
        poseStack.m_85836_();

        Vec3 motion = entity.m_20184_();
        // Yaw comes from the horizontal motion components, and pitch from vertical against
        // horizontal speed. 57.295776 is 180/π, converting radians to degrees.
        float yaw = -(float) (Mth.m_14136_(motion.f_82481_, motion.f_82479_) * 57.295776D);
        float horizontal = (float) Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        float pitch = (float) (Mth.m_14136_(motion.f_82480_, horizontal) * 57.295776D);

        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(pitch));
        poseStack.m_85841_(1.25F, 1.25F, 1.25F);

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_234338_(TEXTURE));
        // Two quads crossed at 0 and 90 degrees about the arrow's length (local X) keep it visible
        // from any side. Each rotation is undone right after drawing, so the second quad is not
        // rotated twice.
        for (int i = 0; i < 2; i++) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(i * 90.0F));
            PoseStack.Pose pose = poseStack.m_85850_();
            quad(pose.m_252922_(), pose.m_252943_(), consumer);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-i * 90.0F));
        }

        poseStack.m_85849_();
        // Called after the pop, passing 0xF000F0 in place of packedLight.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, 0xF000F0);
    }

    /**
     * Spans 3.0 by 0.84 in local X and Y, or 3.75 by 1.05 after the 1.25 scale. Vertices run
     * counter-clockwise from the lower-left, with u increasing along the length.
     */
    private static void quad(Matrix4f matrix, Matrix3f normal, VertexConsumer consumer) {
        vertex(matrix, normal, consumer, -1.5F, -0.42F, 0.0F, 0.0F, 1.0F);
        vertex(matrix, normal, consumer, 1.5F, -0.42F, 0.0F, 1.0F, 1.0F);
        vertex(matrix, normal, consumer, 1.5F, 0.42F, 0.0F, 1.0F, 0.0F);
        vertex(matrix, normal, consumer, -1.5F, 0.42F, 0.0F, 0.0F, 0.0F);
    }

    /**
     * Every vertex is white, uses the same overlay constant and light 0xF000F0 whatever
     * packedLight was, and carries a fixed +Z normal.
     */
    private static void vertex(Matrix4f matrix, Matrix3f normal, VertexConsumer consumer, float x, float y, float z, float u, float v) {
        consumer.m_252986_(matrix, x, y, z)
            .m_6122_(255, 255, 255, 255)
            .m_7421_(u, v)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(0xF000F0)
            .m_5601_(0.0F, 0.0F, 1.0F)
            .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(MoonlightArrowProjectile entity) {
        return TEXTURE;
    }
}
