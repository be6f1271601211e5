// Stand-in for Blaze3D's VertexBuffer: keeps the uploaded mesh; drawing counts it.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

public class VertexBuffer {
    public enum Usage { STATIC }

    private MeshData mesh;

    public VertexBuffer(Usage usage) {}

    public void bind() {}

    public static void unbind() {}

    public void upload(MeshData mesh) { this.mesh = mesh; }

    /**
     * Ignores both matrices and the shader, which Blaze3D applies before drawing.
     */
    public void drawWithShader(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {
        if (mesh != null) BufferUploader.drawWithShader(mesh);
    }
}
