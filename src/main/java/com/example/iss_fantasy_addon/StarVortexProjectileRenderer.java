/*
 * Draws the star vortex projectile as three layered, textured quads that spin with the entity's
 * age, using the spell icon texture at full brightness. m_7392_ builds the pose transforms and
 * chooses a size and alpha for each layer. The static quad and vertex helpers then write four
 * fixed-UV corners per layer into one buffer.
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

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public final class StarVortexProjectileRenderer extends EntityRenderer<StarVortexProjectile> {
    /**
     * Also returned by m_5478_, so the drawn texture and the reported one are always the same.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "iss_fantasy_addon", "textures/gui/spell_icons/star_vortex.png");

    public StarVortexProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(StarVortexProjectile entity, float yaw, float partial,
                       PoseStack stack, MultiBufferSource buffers, int packedLight) {
        // Paired with m_85849_ after the loop, bracketing every transform made in this method.
        stack.m_85836_();
        // Face the camera, then spin around the X axis over time
        stack.m_252781_(f_114476_.m_253208_());
        // The angle grows with age plus the partial value, so at f_19797_ 10 and partial 0.5 it is
        // (10 + 0.5) * 24 = 252.
        stack.m_252781_(Axis.f_252529_.m_252977_((entity.f_19797_ + partial) * 24.0F));
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_234338_(TEXTURE));
        for (int layer = 0; layer < 3; ++layer) {
            // Sizes are 0.55, 0.75 and 0.95 for layers 0, 1 and 2; the innermost layer is opaque
            // at alpha 255 and the two outer ones use 175.
            float size = 0.55F + layer * 0.2F;
            // Each layer is turned by layer * 45 (0, 45, 90), and the turn is undone right after
            // drawing, so the offsets don't add up across layers.
            stack.m_252781_(Axis.f_252529_.m_252977_(layer * 45.0F));
            PoseStack.Pose pose = stack.m_85850_();
            quad(pose.m_252922_(), pose.m_252943_(), consumer, size, layer == 0 ? 255 : 175);
            stack.m_252781_(Axis.f_252529_.m_252977_(-layer * 45.0F));
        }
        stack.m_85849_();
        // Full-bright light
        super.m_7392_(entity, yaw, partial, stack, buffers, 15728880);
    }

    private static void quad(Matrix4f pose, Matrix3f normal, VertexConsumer consumer,
                             float size, int alpha) {
        // Corners run from (-size, -size) round to (-size, size) in the z = 0 plane, with v = 1
        // along the bottom edge and v = 0 along the top.
        vertex(pose, normal, consumer, -size, -size, 0F, 0F, 1F, alpha);
        vertex(pose, normal, consumer, size, -size, 0F, 1F, 1F, alpha);
        vertex(pose, normal, consumer, size, size, 0F, 1F, 0F, alpha);
        vertex(pose, normal, consumer, -size, size, 0F, 0F, 0F, alpha);
    }

    private static void vertex(Matrix4f pose, Matrix3f normal, VertexConsumer consumer,
                               float x, float y, float z, float u, float v, int alpha) {
        // Each vertex is white, tinted only by alpha, uses the same 15728880 light value as the
        // super call, and has a fixed normal of (0, 0, 1).
        consumer.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, alpha).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880).m_5601_(0F, 0F, 1F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(StarVortexProjectile entity) {
        return TEXTURE;
    }
}
