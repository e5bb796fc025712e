// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    record Vertex(float x, float y, float z, int r, int g, int b, int a, float u, float v, int overlay, int light,
                  float nx, float ny, float nz) {}

    final class Buffer implements VertexConsumer {
        private final List<Vertex> vertices = new ArrayList<>();
        private final Vector3f pos = new Vector3f();
        private int r, g, b, a, overlay, light;
        private float u, v, nx, ny, nz;

        public List<Vertex> vertices() { return vertices; }
        public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) { m.transformPosition(x, y, z, pos); return this; }
        public VertexConsumer m_6122_(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; return this; }
        public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
        public VertexConsumer m_86008_(int overlay) { this.overlay = overlay; return this; }
        public VertexConsumer m_85969_(int light) { this.light = light; return this; }
        public VertexConsumer m_5601_(float x, float y, float z) { nx = x; ny = y; nz = z; return this; }
        public void m_5752_() { vertices.add(new Vertex(pos.x, pos.y, pos.z, r, g, b, a, u, v, overlay, light, nx, ny, nz)); }
    }

    final class Recording implements MultiBufferSource {
        private final Map<RenderType, Buffer> buffers = new LinkedHashMap<>();

        public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new Buffer()); }
        public Map<RenderType, Buffer> buffers() { return buffers; }

        public List<Vertex> vertices() {
            List<Vertex> all = new ArrayList<>();
            buffers.values().forEach(b -> all.addAll(b.vertices));
            return all;
        }
    }
}
