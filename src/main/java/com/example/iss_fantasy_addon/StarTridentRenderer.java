/*
 * Draws the projectile as one flat textured quad, 0.36 by 2.6 units before a 2.4x scale, turned so
 * its local +Y axis points along the entity's motion. The pose is pushed before and popped after
 * the quad, so the rotation and scale do not reach super.m_7392_. That call then gets the fixed
 * light value 15728880 in place of packedLight.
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
import org.joml.Quaternionf;

public final class StarTridentRenderer extends EntityRenderer<StarTridentProjectile> {
   private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/star_trident.png");

   public StarTridentRenderer(EntityRendererProvider.Context context) {
      super(context);
   }

   public void m_7392_(StarTridentProjectile entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
      poseStack.m_85836_();
      Vec3 motion = entity.m_20184_();
      // Below a length of 1.0E-5 the direction is treated as undefined, and the quad keeps its
      // unrotated +Y orientation.
      if (motion.m_82553_() > 1.0E-5D) {
         Vec3 dir = motion.m_82541_();
         poseStack.m_252781_(new Quaternionf().rotationTo(0.0F, 1.0F, 0.0F, (float)dir.f_82479_, (float)dir.f_82480_, (float)dir.f_82481_));
      }
      // After scaling, the quad spans 0.864 by 6.24 units.
      poseStack.m_85841_(2.4F, 2.4F, 2.4F);
      VertexConsumer consumer = buffer.m_6299_(RenderType.m_234338_(TEXTURE));
      PoseStack.Pose pose = poseStack.m_85850_();
      quad(pose.m_252922_(), pose.m_252943_(), consumer);
      poseStack.m_85849_();
      super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, 15728880);
   }

   /**
    * Corners go bottom-left, bottom-right, top-right, top-left, with v = 0 at y = 1.30, so the top
    * of the texture sits at the leading end along the motion.
    */
   private static void quad(Matrix4f pose, Matrix3f normal, VertexConsumer consumer) {
      vertex(pose, normal, consumer, -0.18F, -1.30F, 0.0F, 0.0F, 1.0F);
      vertex(pose, normal, consumer, 0.18F, -1.30F, 0.0F, 1.0F, 1.0F);
      vertex(pose, normal, consumer, 0.18F, 1.30F, 0.0F, 1.0F, 0.0F);
      vertex(pose, normal, consumer, -0.18F, 1.30F, 0.0F, 0.0F, 0.0F);
   }

   private static void vertex(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, float x, float y, float z, float u, float v) {
      // Only position and UV vary between vertices; every vertex gets 255 for all four m_6122_
      // arguments, OverlayTexture.f_118083_, the light value 15728880 and the normal (0, 0, 1).
      consumer.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
   }

   public ResourceLocation m_5478_(StarTridentProjectile entity) {
      return TEXTURE;
   }
}
