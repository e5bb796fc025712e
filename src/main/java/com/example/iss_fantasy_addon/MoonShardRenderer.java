/*
 * Draws a moon shard as three textured quads crossed around the direction of travel, spinning as
 * f_19797_ grows. The pose is pushed, turned to face the velocity, spun, scaled, and popped again
 * before the parent render is called. Every vertex, and the parent call, uses packed light
 * 0xF000F0 rather than the packedLight argument.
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

public final class MoonShardRenderer extends EntityRenderer<MoonShardProjectile>
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/moon_shard.png");

    public MoonShardRenderer(EntityRendererProvider.Context context)
    {
        super(context);
    }

    @Override
    public void m_7392_(MoonShardProjectile projectile, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight)
    {
        poseStack.m_85836_();
        Vec3 velocity = projectile.m_20184_();
        // Yaw comes from atan2 of the velocity's z and x in degrees (57.295776 per radian),
        // negated; pitch comes from the vertical part against the horizontal speed.
        float yaw = -(float) (Mth.m_14136_(velocity.f_82481_, velocity.f_82479_) * 57.295776);
        float horizontal = (float) Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
        float pitch = (float) (Mth.m_14136_(velocity.f_82480_, horizontal) * 57.295776);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(pitch));
        // 18 degrees per count of f_19797_ gives one full spin every 20 counts.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(projectile.f_19797_ * 18.0f));
        // With quad corners at ±0.65, this scale gives each quad a drawn width of about 0.975.
        poseStack.m_85841_(0.75f, 0.75f, 0.75f);

        VertexConsumer vertex = buffer.m_6299_(RenderType.m_234338_(TEXTURE));
        // Three quads crossed at 60 degree steps around the shard's axis.
        for (int i = 0; i < 3; i++)
        {
            // Each extra turn is undone right after its quad is drawn, so the three quads sit at
            // 0, 60 and 120 degrees from the same base rather than adding up.
            float rotation = i * 60.0f;
            poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation));
            PoseStack.Pose pose = poseStack.m_85850_();
            quad(pose.m_252922_(), pose.m_252943_(), vertex);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-rotation));
        }

        poseStack.m_85849_();
        super.m_7392_(projectile, entityYaw, partialTicks, poseStack, buffer, 0xF000F0);
    }

    private static void quad(Matrix4f pose, Matrix3f normal, VertexConsumer vertex)
    {
        // Corners run counter-clockwise from bottom-left, with v = 1 at the bottom so the texture
        // is upright.
        vertex(pose, normal, vertex, -0.65f, -0.65f, 0.0f, 0.0f, 1.0f);
        vertex(pose, normal, vertex, 0.65f, -0.65f, 0.0f, 1.0f, 1.0f);
        vertex(pose, normal, vertex, 0.65f, 0.65f, 0.0f, 1.0f, 0.0f);
        vertex(pose, normal, vertex, -0.65f, 0.65f, 0.0f, 0.0f, 0.0f);
    }

    private static void vertex(Matrix4f pose, Matrix3f normal, VertexConsumer vertex, float x, float y, float z,
                               float u, float v)
    {
        // White, fully opaque, with no overlay tint, and a fixed normal of (0,0,1) in quad space
        // passed through the pose's normal matrix.
        vertex.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255)
                .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0)
                .m_5601_(0.0f, 0.0f, 1.0f).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(MoonShardProjectile projectile)
    {
        return TEXTURE;
    }
}
