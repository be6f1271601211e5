// Stand-in for Blaze3D's BufferUploader: "draws" a mesh by counting its vertices.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static long drawnVertices;

    public static void drawWithShader(MeshData mesh) { drawnVertices += mesh.vertices().size(); }
}
