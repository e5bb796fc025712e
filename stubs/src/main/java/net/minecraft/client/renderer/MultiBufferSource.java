// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);
}
