// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ParticleTypes {
    static {
        // Registers two types without fields, unlike Minecraft.
        for (String id : new String[] {"electric_spark", "reverse_portal"})
            ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", id), new SimpleParticleType());
    }

    private ParticleTypes() {
    }
}
