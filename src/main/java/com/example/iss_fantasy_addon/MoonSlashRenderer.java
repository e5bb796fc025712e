/*
 * Draws each MoonSlashProjectile as one textured square, 1.8 blocks on a side, turned to face its
 * velocity and then laid flat in the plane of the swing. m_7392_ builds the orientation from the
 * projectile's motion and emits four corners through the vertex helper, each with the same fixed
 * light value. It then undoes its rotations and hands on to the superclass. m_5478_ returns the
 * same texture that the render type is built from.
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

import org.joml.Matrix4f;

public final class MoonSlashRenderer extends EntityRenderer<MoonSlashProjectile> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/moon_slash.png");

    public MoonSlashRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(MoonSlashProjectile projectile, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Yaw and pitch from the motion, as for the moon shard, so the crescent faces its flight.
        Vec3 velocity = projectile.m_20184_();
        // The angle of the horizontal motion in radians, times 57.295776 to give degrees, then
        // negated before it is used as the yaw rotation.
        float yaw = -(float) (Mth.m_14136_(velocity.f_82481_, velocity.f_82479_) * 57.295776);
        // Horizontal speed, paired with the vertical speed to get the pitch; straight-up motion
        // has horizontal 0, which gives a pitch of 90 degrees.
        float horizontal = (float) Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
        float pitch = (float) (Mth.m_14136_(velocity.f_82480_, horizontal) * 57.295776);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(pitch));
        // Turned flat, so the quad lies in the plane of the swing: along the flight and sideways.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));

        VertexConsumer vertex = buffer.m_6299_(RenderType.m_234338_(TEXTURE));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        // Corners at ±0.9 around the origin, taken in order round the square, with u and v
        // spanning the whole texture; v is 0 at y = 0.9, so the texture's top row lies on that
        // edge.
        vertex(pose, vertex, -0.9F, -0.9F, 0.0F, 1.0F);
        vertex(pose, vertex, 0.9F, -0.9F, 1.0F, 1.0F);
        vertex(pose, vertex, 0.9F, 0.9F, 1.0F, 0.0F);
        vertex(pose, vertex, -0.9F, 0.9F, 0.0F, 0.0F);

        // The rotations are undone before the superclass call, which gets the unrotated pose and
        // the fixed light value in place of packedLight.
        poseStack.m_85849_();
        super.m_7392_(projectile, entityYaw, partialTicks, poseStack, buffer, 0xF000F0);
    }

    /**
     * Every vertex sits at z = 0 in the rotated frame with white at full alpha, so the texture's
     * own colours show unchanged.
     */
    private static void vertex(Matrix4f pose, VertexConsumer vertex, float x, float y, float u, float v) {
        vertex.m_252986_(pose, x, y, 0.0F).m_6122_(255, 255, 255, 255)
                .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0)
                .m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(MoonSlashProjectile projectile) {
        return TEXTURE;
    }
}
