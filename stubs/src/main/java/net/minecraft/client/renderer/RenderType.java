// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_234338_(ResourceLocation texture) { return new RenderType("entity_translucent_emissive", texture); }
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
}
