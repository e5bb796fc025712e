// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M> extends EntityRenderer<T> {
    protected LivingEntityRenderer(EntityRendererProvider.Context context, float shadowRadius) {
        super(context);
        f_114477_ = shadowRadius;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Only pushes, scales and pops here; Minecraft's also rotates, draws the model and layers.
        poseStack.m_85836_();
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {}
}
