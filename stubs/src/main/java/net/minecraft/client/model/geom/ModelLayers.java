// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171207_ = layer("main");
    public static final ModelLayerLocation f_171156_ = layer("inner_armor");
    public static final ModelLayerLocation f_171157_ = layer("outer_armor");

    private static ModelLayerLocation layer(String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", "piglin_brute"), layer);
    }
}
