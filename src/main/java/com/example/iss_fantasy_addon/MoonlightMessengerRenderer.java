/*
 * Renders the messenger with PiglinRenderer's humanoid model, swapping in this mod's own texture.
 * It also scales the model by 1.3 on every axis before each draw.
 */
package com.example.iss_fantasy_addon;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PiglinRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

// Draws the messenger on the vanilla humanoid piglin model layers with its own texture, scaled up
// to its 2.6-block height.
public final class MoonlightMessengerRenderer extends PiglinRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("iss_fantasy_addon", "textures/entity/moonlight_messenger.png");

    public MoonlightMessengerRenderer(EntityRendererProvider.Context context) {
        // The three ModelLayers constants choose the model geometry; only the texture and the
        // scale differ from the superclass.
        super(context, ModelLayers.f_171207_, ModelLayers.f_171156_, ModelLayers.f_171157_, false);
        this.f_114477_ = 0.6F;
    }

    @Override
    public ResourceLocation m_5478_(Mob entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(Mob entity, PoseStack poseStack, float partialTick) {
        // The same factor on all three axes keeps the proportions while the model grows by 30% in
        // every direction.
        poseStack.m_85841_(1.3F, 1.3F, 1.3F);
    }
}
