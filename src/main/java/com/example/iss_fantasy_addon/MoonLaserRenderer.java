/*
 * Turns a MoonLaserVisualEntity's beam vector into geometry each frame. m_7392_ reads the beam,
 * skips near-zero lengths, and picks one of three styles from the entity's punishment and ender
 * flags. Every shape is sent through the one vertex helper as quads of four vertices, all with the
 * same overlay and light values, and positions go through the pose matrix taken at the start.
 * Cylinders follow the beam in any direction. The sigil, spirals and rings lie around the local
 * vertical axis and are animated from the entity's f_19797_ counter plus partialTicks.
 */
package com.example.iss_fantasy_addon;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws the Moon beam as a capped cylinder, with extra sigil, spiral and ring
 * decorations for punishment beams.
 */
public final class MoonLaserRenderer extends EntityRenderer<MoonLaserVisualEntity> {
    /**
     * Side quads per cylinder. Each segment also adds one wedge to each end cap, so one cylinder
     * emits 24 × 12 = 288 vertices.
     */
    private static final int CYLINDER_SEGMENTS = 24;
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/moon_laser.png");
    private static final ResourceLocation PUNISHMENT_SIGIL = new ResourceLocation("iss_fantasy_addon", "textures/entity/moon_punishment_sigil.png");

    public MoonLaserRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(MoonLaserVisualEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        // The beam is stored as an offset from the entity's position, so every cylinder runs from
        // the local origin to this vector.
        Vec3 beam = entity.getBeam();
        float beamLength = (float) beam.m_82553_();
        // Lengths at or below 0.01 return before any pose work. The cylinder helper divides by
        // beamLength to get a unit direction, so this check also keeps that division away from
        // zero.
        if (beamLength <= 0.01F) {
            return;
        }

        // This call is paired with m_85849_ just before the superclass call. Only the early return
        // above skips both.
        poseStack.m_85836_();
        PoseStack.Pose pose = poseStack.m_85850_();
        // Both matrices are taken once and passed through every helper, so all shapes share the
        // same transform.
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();
        // All untextured-looking geometry (cylinders, spirals, rings) uses this render type; only
        // the sigil needs its own because it binds a different texture.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_234338_(TEXTURE));

        if (entity.isPunishment()) {
            // Thick outer shell and bright core, plus a rotating sigil, twin spirals and moon rings.
            cylinder(matrix4f, matrix3f, vertexConsumer, beam, beamLength, 1.30F, 126, 94, 255, 150);
            // The core has a smaller radius (0.62 against 1.30) and full alpha, so it sits inside
            // the translucent outer shell.
            cylinder(matrix4f, matrix3f, vertexConsumer, beam, beamLength, 0.62F, 205, 250, 255, 255);
            // The animation clock is f_19797_ plus the partial tick. For example, a counter of 5
            // at partialTicks 0.5 gives 5.5, so the sigil angle is 5.5 × 0.16 = 0.88 radians.
            float time = entity.f_19797_ + partialTicks;
            VertexConsumer sigilConsumer = buffer.m_6299_(RenderType.m_234338_(PUNISHMENT_SIGIL));
            // A square 9.2 across (half 4.6) lies flat at height 0.035 and turns 0.16 radians per
            // tick, whatever the beam's direction.
            magicSeal(matrix4f, matrix3f, sigilConsumer, 4.6F, 0.035F, time * 0.16F);
            // Asking for the sigil's buffer re-targets the shared builder, so the beam's is asked for
            // again before the spirals and rings.
            vertexConsumer = buffer.m_6299_(RenderType.m_234338_(TEXTURE));
            // Spirals climb at most 18 units even for longer beams, and they rise along local y
            // rather than along the beam. The second strand is offset by π, so the two strands
            // wind opposite each other.
            spiral(matrix4f, matrix3f, vertexConsumer, Math.min(beamLength, 18.0F), time, 0.0F);
            spiral(matrix4f, matrix3f, vertexConsumer, Math.min(beamLength, 18.0F), time, (float) Math.PI);
            // Three rings sit at heights 2.4, 7.2 and 11.4 and get narrower higher up. They turn
            // at 0.07, 0.09 and 0.12 radians per tick, with the middle ring turning the other way.
            moonRing(matrix4f, matrix3f, vertexConsumer, 3.10F, 3.80F, 2.40F, time * 0.07F);
            moonRing(matrix4f, matrix3f, vertexConsumer, 2.40F, 3.00F, 7.20F, -time * 0.09F);
            moonRing(matrix4f, matrix3f, vertexConsumer, 1.90F, 2.50F, 11.40F, time * 0.12F);
        } else if (entity.isEnderBeam()) {
            // Semi-transparent purple shell around a light core.
            cylinder(matrix4f, matrix3f, vertexConsumer, beam, beamLength, 0.46F, 103, 25, 211, 210);
            cylinder(matrix4f, matrix3f, vertexConsumer, beam, beamLength, 0.22F, 224, 174, 255, 255);
        } else {
            // Plain white beam.
            cylinder(matrix4f, matrix3f, vertexConsumer, beam, beamLength, 0.50F, 255, 255, 255, 245);
        }

        poseStack.m_85849_();
        // The pose is restored first, so the superclass call sees the stack as this method
        // received it.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Emits one quad: a square of side 2 × half, centred on the vertical axis at height z and
     * turned about that axis by angle. Its UVs cover the whole sigil texture. The normal stays
     * straight up whatever the angle.
     */
    private static void magicSeal(Matrix4f matrix4f, Matrix3f matrix3f, VertexConsumer vertexConsumer,
                                  float half, float z, float angle) {
        float sin = (float) Math.sin(angle);
        float cos = (float) Math.cos(angle);
        rotatedVertex(matrix4f, matrix3f, vertexConsumer, -half, -half, z, cos, sin, 0.0F, 0.0F);
        rotatedVertex(matrix4f, matrix3f, vertexConsumer, -half, half, z, cos, sin, 0.0F, 1.0F);
        rotatedVertex(matrix4f, matrix3f, vertexConsumer, half, half, z, cos, sin, 1.0F, 1.0F);
        rotatedVertex(matrix4f, matrix3f, vertexConsumer, half, -half, z, cos, sin, 1.0F, 0.0F);
    }

    /**
     * The parameters are ordered (x, z, y): the second value is rotated with x, and the third is
     * the height. (x, z) goes through the standard 2-D rotation. For example, at angle π/2 (cos 0,
     * sin 1), (4.6, −4.6) maps to (4.6, 4.6).
     */
    private static void rotatedVertex(Matrix4f matrix4f, Matrix3f matrix3f, VertexConsumer vertexConsumer,
                                      float x, float z, float y, float cos, float sin, float u, float v) {
        vertex(matrix4f, matrix3f, vertexConsumer, x * cos - z * sin, y, x * sin + z * cos, u, v,
                255, 255, 255, 245, 0.0F, 1.0F, 0.0F);
    }

    /**
     * Builds a flat ribbon of 36 quads. It winds three full turns (6π) around the vertical axis
     * while rising from 0.16 to 0.16 + length. Each quad runs from the inner edge (radius − 0.16)
     * to the outer edge (radius + 0.16), and its lower and upper edges get different colours.
     */
    private static void spiral(Matrix4f matrix4f, Matrix3f matrix3f, VertexConsumer vertexConsumer,
                               float length, float time, float phaseOffset) {
        int segments = 36;
        float tubeRadius = 0.16F;
        for (int i = 0; i < segments; i++) {
            float t0 = i / (float) segments;
            float t1 = (i + 1) / (float) segments;
            // The whole strand turns 0.24 radians per tick. t × 6π spreads the three turns along
            // the length.
            float angle0 = phaseOffset + time * 0.24F + t0 * (float) Math.PI * 6.0F;
            float angle1 = phaseOffset + time * 0.24F + t1 * (float) Math.PI * 6.0F;
            // The radius swings between 1.57 and 1.93 (1.75 ± 0.18). It is phased along the strand
            // by t × 8 and over time by 0.4 per tick.
            float radius0 = 1.75F + (float) Math.sin(time * 0.4F + t0 * 8.0F) * 0.18F;
            float radius1 = 1.75F + (float) Math.sin(time * 0.4F + t1 * 8.0F) * 0.18F;
            // Example with length 18 and i = 18: t0 = 0.5, so height0 = 0.16 + 9 = 9.16.
            float height0 = 0.16F + t0 * length;
            float height1 = 0.16F + t1 * length;

            // a and c are inner-edge corners, and b and d are outer-edge corners, at this step's
            // start and end angles.
            float a0x = (radius0 - tubeRadius) * (float) Math.cos(angle0);
            float a0z = (radius0 - tubeRadius) * (float) Math.sin(angle0);
            float b0x = (radius0 + tubeRadius) * (float) Math.cos(angle0);
            float b0z = (radius0 + tubeRadius) * (float) Math.sin(angle0);
            float c1x = (radius1 - tubeRadius) * (float) Math.cos(angle1);
            float c1z = (radius1 - tubeRadius) * (float) Math.sin(angle1);
            float d1x = (radius1 + tubeRadius) * (float) Math.cos(angle1);
            float d1z = (radius1 + tubeRadius) * (float) Math.sin(angle1);

            // The emit order a, b, d, c walks round the quad's edge, so its two triangles do not
            // cross each other.
            vertex(matrix4f, matrix3f, vertexConsumer, a0x, height0, a0z, 0.0F, t0, 145, 220, 255, 210, 0.0F, 1.0F, 0.0F);
            vertex(matrix4f, matrix3f, vertexConsumer, b0x, height0, b0z, 1.0F, t0, 145, 220, 255, 210, 0.0F, 1.0F, 0.0F);
            vertex(matrix4f, matrix3f, vertexConsumer, d1x, height1, d1z, 1.0F, t1, 200, 120, 255, 210, 0.0F, 1.0F, 0.0F);
            vertex(matrix4f, matrix3f, vertexConsumer, c1x, height1, c1z, 0.0F, t1, 200, 120, 255, 210, 0.0F, 1.0F, 0.0F);
        }
    }

    /**
     * Draws a flat ring at a fixed height, split into 32 quads between innerRadius and
     * outerRadius. rotation is added to every angle, so passing a time-scaled value spins it.
     * Inner and outer edges get different colours and alpha.
     */
    private static void moonRing(Matrix4f matrix4f, Matrix3f matrix3f, VertexConsumer vertexConsumer,
                                 float innerRadius, float outerRadius, float height, float rotation) {
        int segments = 32;
        for (int i = 0; i < segments; i++) {
            // Each quad spans 2π/32, about 0.196 radians. At i = 31, angle1 reaches rotation + 2π,
            // which closes the ring onto its first vertex.
            float angle0 = rotation + (float) (Math.PI * 2.0 * i / segments);
            float angle1 = rotation + (float) (Math.PI * 2.0 * (i + 1) / segments);
            float cos0 = (float) Math.cos(angle0);
            float sin0 = (float) Math.sin(angle0);
            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);

            vertex(matrix4f, matrix3f, vertexConsumer, innerRadius * cos0, height, innerRadius * sin0, 0.0F, 0.0F, 170, 120, 255, 190, 0.0F, 1.0F, 0.0F);
            vertex(matrix4f, matrix3f, vertexConsumer, outerRadius * cos0, height, outerRadius * sin0, 1.0F, 0.0F, 120, 230, 255, 220, 0.0F, 1.0F, 0.0F);
            vertex(matrix4f, matrix3f, vertexConsumer, outerRadius * cos1, height, outerRadius * sin1, 1.0F, 1.0F, 120, 230, 255, 220, 0.0F, 1.0F, 0.0F);
            vertex(matrix4f, matrix3f, vertexConsumer, innerRadius * cos1, height, innerRadius * sin1, 0.0F, 1.0F, 170, 120, 255, 190, 0.0F, 1.0F, 0.0F);
        }
    }

    /**
     * Draws a tube of the given radius from the local origin to the beam tip, with a fan cap at
     * each end, all in one colour. It normalises the beam into d and builds unit vectors u and v
     * perpendicular to it. It then sweeps a circle of that radius in the u–v plane in
     * CYLINDER_SEGMENTS steps.
     */
    private static void cylinder(Matrix4f matrix4f, Matrix3f matrix3f, VertexConsumer vertexConsumer,
                                 Vec3 beam, float beamLength, float radius,
                                 int red, int green, int blue, int alpha) {
        // beamLength is above 0.01 here because the caller has already returned for shorter beams.
        float dx = (float) (beam.f_82479_ / beamLength);
        float dy = (float) (beam.f_82480_ / beamLength);
        float dz = (float) (beam.f_82481_ / beamLength);

        // Build an orthonormal basis perpendicular to the beam direction.
        float ux;
        float uy;
        float uz;
        // Crossing d with the up axis gives (−dz, 0, dx), which shrinks towards zero as the beam
        // nears vertical. Beyond |dy| = 0.99, the cross with the x axis, (0, dz, −dy), is used
        // instead. For a beam straight up, (0, 1, 0), this gives u = (0, 0, −1).
        if (Math.abs(dy) < 0.99F) {
            ux = -dz;
            uy = 0.0F;
            uz = dx;
        } else {
            ux = 0.0F;
            uy = dz;
            uz = -dy;
        }
        // The cross product's length is the sine of the angle to the chosen axis. It is never zero
        // here: at least about 0.14 in the first branch and at least 0.99 in the second.
        float uLength = (float) Math.sqrt(ux * ux + uy * uy + uz * uz);
        ux /= uLength;
        uy /= uLength;
        uz /= uLength;

        // v = d × u. Because d and u are perpendicular unit vectors, v is already unit length.
        float vx = dy * uz - dz * uy;
        float vy = dz * ux - dx * uz;
        float vz = dx * uy - dy * ux;

        for (int i = 0; i < CYLINDER_SEGMENTS; i++) {
            double angle0 = 2.0 * Math.PI * i / CYLINDER_SEGMENTS;
            double angle1 = 2.0 * Math.PI * (i + 1) / CYLINDER_SEGMENTS;
            float cos0 = (float) Math.cos(angle0);
            float sin0 = (float) Math.sin(angle0);
            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);

            // Each rim point's offset from the axis. Dividing it by radius below gives the outward
            // unit normal for the side quads.
            float ox0 = (ux * cos0 + vx * sin0) * radius;
            float oy0 = (uy * cos0 + vy * sin0) * radius;
            float oz0 = (uz * cos0 + vz * sin0) * radius;
            float ox1 = (ux * cos1 + vx * sin1) * radius;
            float oy1 = (uy * cos1 + vy * sin1) * radius;
            float oz1 = (uz * cos1 + vz * sin1) * radius;

            // Scaling the unit direction back by beamLength gives the far end of the tube.
            float tipX = dx * beamLength;
            float tipY = dy * beamLength;
            float tipZ = dz * beamLength;

            // The texture coordinate v runs from 0 to 1 around the circumference, and u runs from
            // 0 at the base to 1 at the tip.
            float v0 = i / (float) CYLINDER_SEGMENTS;
            float v1 = (i + 1) / (float) CYLINDER_SEGMENTS;

            // Side quad order: base rim at this angle, tip rim at this angle, tip rim at the next
            // angle, base rim at the next angle.
            vertex(matrix4f, matrix3f, vertexConsumer, ox0, oy0, oz0, 0.0F, v0, red, green, blue, alpha, ox0 / radius, oy0 / radius, oz0 / radius);
            vertex(matrix4f, matrix3f, vertexConsumer, tipX + ox0, tipY + oy0, tipZ + oz0, 1.0F, v0, red, green, blue, alpha, ox0 / radius, oy0 / radius, oz0 / radius);
            vertex(matrix4f, matrix3f, vertexConsumer, tipX + ox1, tipY + oy1, tipZ + oz1, 1.0F, v1, red, green, blue, alpha, ox1 / radius, oy1 / radius, oz1 / radius);
            vertex(matrix4f, matrix3f, vertexConsumer, ox1, oy1, oz1, 0.0F, v1, red, green, blue, alpha, ox1 / radius, oy1 / radius, oz1 / radius);

            // Base cap wedge, emitted as a quad whose first and last vertices are both the centre.
            // It uses the opposite rim order to the tip cap and a normal pointing back along the
            // beam. The UVs map the circle onto the texture around (0.5, 0.5).
            vertex(matrix4f, matrix3f, vertexConsumer, 0.0F, 0.0F, 0.0F, 0.5F, 0.5F, red, green, blue, alpha, -dx, -dy, -dz);
            vertex(matrix4f, matrix3f, vertexConsumer, ox1, oy1, oz1, 0.5F + cos1 * 0.5F, 0.5F + sin1 * 0.5F, red, green, blue, alpha, -dx, -dy, -dz);
            vertex(matrix4f, matrix3f, vertexConsumer, ox0, oy0, oz0, 0.5F + cos0 * 0.5F, 0.5F + sin0 * 0.5F, red, green, blue, alpha, -dx, -dy, -dz);
            vertex(matrix4f, matrix3f, vertexConsumer, 0.0F, 0.0F, 0.0F, 0.5F, 0.5F, red, green, blue, alpha, -dx, -dy, -dz);

            // Tip cap wedge, with its normal along the beam direction.
            vertex(matrix4f, matrix3f, vertexConsumer, tipX, tipY, tipZ, 0.5F, 0.5F, red, green, blue, alpha, dx, dy, dz);
            vertex(matrix4f, matrix3f, vertexConsumer, tipX + ox0, tipY + oy0, tipZ + oz0, 0.5F + cos0 * 0.5F, 0.5F + sin0 * 0.5F, red, green, blue, alpha, dx, dy, dz);
            vertex(matrix4f, matrix3f, vertexConsumer, tipX + ox1, tipY + oy1, tipZ + oz1, 0.5F + cos1 * 0.5F, 0.5F + sin1 * 0.5F, red, green, blue, alpha, dx, dy, dz);
            vertex(matrix4f, matrix3f, vertexConsumer, tipX, tipY, tipZ, 0.5F, 0.5F, red, green, blue, alpha, dx, dy, dz);
        }
    }

    /**
     * Every shape goes through here, and each call writes one whole vertex. It passes matrix4f
     * with x, y, z, then the colour, u and v, the overlay constant, a fixed light value and the
     * normal, and ends with m_5752_.
     */
    private static void vertex(Matrix4f matrix4f, Matrix3f matrix3f, VertexConsumer vertexConsumer,
                               float x, float y, float z, float u, float v,
                               int red, int green, int blue, int alpha,
                               float normalX, float normalY, float normalZ) {
        vertexConsumer.m_252986_(matrix4f, x, y, z)
                .m_6122_(red, green, blue, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_5601_(normalX, normalY, normalZ)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(MoonLaserVisualEntity entity) {
        // The beam texture serves every style. The sigil texture is chosen inside m_7392_, not
        // here.
        return TEXTURE;
    }
}
