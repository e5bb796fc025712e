/*
 * Draws the spider with the GeckoLib entity renderer and MoonPoisonedSpiderModel, scaled up and
 * tilted to match the surface normal the entity tracks.
 */
package com.example.iss_fantasy_addon;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.entity.mobs.ice_spider.IceSpiderEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class MoonPoisonedSpiderRenderer extends GeoEntityRenderer<IceSpiderEntity> {
    public MoonPoisonedSpiderRenderer(EntityRendererProvider.Context context) {
        super(context, new MoonPoisonedSpiderModel());
    }

    @Override
    public void preRender(
            PoseStack poseStack,
            IceSpiderEntity entity,
            BakedGeoModel model,
            MultiBufferSource bufferSource,
            VertexConsumer buffer,
            boolean isReRender,
            float partialTick,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha) {
        // The uniform 1.2 scale is applied before the parent's setup, so every transform the
        // parent adds afterwards is scaled too.
        poseStack.m_85841_(1.2f, 1.2f, 1.2f);
        super.preRender(
                poseStack,
                entity,
                model,
                bufferSource,
                buffer,
                isReRender,
                partialTick,
                packedLight,
                packedOverlay,
                red,
                green,
                blue,
                alpha);
        // The normal is interpolated by partialTick between its last and current value so the tilt
        // changes smoothly between updates, then the pose is rotated from straight up (0, 1, 0) to
        // it; on flat ground the normal is up and no tilt results.
        Vec3 normal = Utils.lerp(partialTick, entity.lastNormal, entity.normal);
        poseStack.m_252781_(Utils.rotationBetweenVectors(new Vector3f(0.0f, 1.0f, 0.0f), normal.m_252839_()));
    }

    @Override
    protected float getDeathMaxRotation(IceSpiderEntity entity) {
        // A dying spider turns up to 180 degrees.
        return 180.0f;
    }
}
