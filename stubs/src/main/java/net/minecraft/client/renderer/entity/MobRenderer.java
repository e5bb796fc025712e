// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M> extends LivingEntityRenderer<T, M> {
    protected MobRenderer(EntityRendererProvider.Context context, float shadowRadius) { super(context, shadowRadius); }
}
