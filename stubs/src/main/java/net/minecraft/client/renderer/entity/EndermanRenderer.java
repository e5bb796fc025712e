// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.EnderMan;

public class EndermanRenderer extends MobRenderer<EnderMan, Object> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/enderman/enderman.png");

    /**
     * Adds no eye or carried-block layers, unlike Minecraft.
     */
    public EndermanRenderer(EntityRendererProvider.Context context) { super(context, 0.5F); }

    @Override
    public ResourceLocation m_5478_(EnderMan entity) { return TEXTURE; }
}
