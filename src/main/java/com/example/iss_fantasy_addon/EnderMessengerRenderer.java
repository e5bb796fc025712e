/*
 * Draws the Ender Messenger with the enderman model and its own texture, scaled to 0.72 width and
 * 1.1 height with a 0.55 shadow radius.
 */
package com.example.iss_fantasy_addon;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.EnderMan;

public final class EnderMessengerRenderer extends EndermanRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/ender_messenger.png");

    public EnderMessengerRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Set after super so it replaces the shadow radius the parent constructor sets.
        this.f_114477_ = 0.55F;
    }

    @Override
    public ResourceLocation m_5478_(EnderMan entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(EnderMan entity, PoseStack poseStack, float partialTick) {
        poseStack.m_85841_(0.72F, 1.1F, 0.72F);
    }
}
