// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        /**
         * Each stub context builds its own dispatcher; vanilla's share one.
         */
        private final EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();

        public EntityRenderDispatcher getEntityRenderDispatcher() { return dispatcher; }
    }
}
