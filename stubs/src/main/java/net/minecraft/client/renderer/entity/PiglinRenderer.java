// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.renderer.entity;

import java.util.List;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

public class PiglinRenderer extends HumanoidMobRenderer<Mob, Object> {
    private static final List<String> TEXTURED = List.of("piglin", "zombified_piglin", "piglin_brute");

    public PiglinRenderer(EntityRendererProvider.Context context, ModelLayerLocation body, ModelLayerLocation innerArmor,
                          ModelLayerLocation outerArmor, boolean noRightEar) {
        // Ignores the model layer and ear arguments, which Minecraft's renderer uses to build its
        // model.
        super(context, 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Mob entity) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (id == null || !"minecraft".equals(id.m_135827_()) || !TEXTURED.contains(id.m_135815_()))
            throw new IllegalArgumentException("I don't know what texture to use for " + id);
        return new ResourceLocation("textures/entity/piglin/" + id.m_135815_() + ".png");
    }
}
