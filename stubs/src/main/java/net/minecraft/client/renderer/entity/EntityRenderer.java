// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        f_114476_ = context.getEntityRenderDispatcher();
    }

    public float shadowRadius() { return f_114477_; }

    /**
     * Draws nothing here; Minecraft's version renders the name tag when shown.
     */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {}

    public abstract ResourceLocation m_5478_(T entity);
}
