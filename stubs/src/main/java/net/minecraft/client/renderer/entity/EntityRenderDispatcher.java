// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Quaternionf cameraOrientation = new Quaternionf();

    public Quaternionf m_253208_() { return cameraOrientation; }
}
