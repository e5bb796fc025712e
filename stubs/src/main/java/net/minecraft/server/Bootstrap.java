// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.server;

public final class Bootstrap {
    private static boolean bootstrapped;

    private Bootstrap() {
    }

    // Each vanilla holder registers its own entries when its class initialises.
    public static synchronized void m_135870_() {
        if (bootstrapped) return;
        bootstrapped = true;
        for (String name : new String[] {"world.entity.ai.attributes.Attributes", "sounds.SoundEvents", "world.level.block.Blocks",
                "world.item.Items", "world.entity.EntityType", "core.particles.ParticleTypes"}) {
            try {
                Class.forName("net.minecraft." + name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
