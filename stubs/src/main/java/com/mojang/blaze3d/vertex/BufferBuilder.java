// Stand-in for Blaze3D's BufferBuilder: keeps each vertex as {x, y, z, r, g, b, a, u, v}.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final List<float[]> vertices = new ArrayList<>();
    private float[] last;

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {}

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(last = new float[] {x, y, z, 1, 1, 1, 1, 0, 0});
        return this;
    }

    @Override
    public VertexConsumer setColor(float r, float g, float b, float a) {
        last[3] = r; last[4] = g; last[5] = b; last[6] = a;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        last[7] = u; last[8] = v;
        return this;
    }

    public int vertexCount() { return vertices.size(); }

    public MeshData buildOrThrow() {
        if (vertices.isEmpty()) throw new IllegalStateException("BufferBuilder was empty");
        var mesh = new MeshData(List.copyOf(vertices));
        // Clearing lets this stub take new vertices after a build, while Blaze3D's builder stops
        // building and rejects further vertices.
        vertices.clear();
        return mesh;
    }
}
