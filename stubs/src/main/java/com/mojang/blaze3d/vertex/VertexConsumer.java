// Stand-in for Minecraft 1.20.1 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);
    VertexConsumer m_6122_(int r, int g, int b, int a);
    VertexConsumer m_7421_(float u, float v);
    VertexConsumer m_86008_(int overlay);
    VertexConsumer m_85969_(int packedLight);
    VertexConsumer m_5601_(float x, float y, float z);
    void m_5752_();
}
