// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
}
