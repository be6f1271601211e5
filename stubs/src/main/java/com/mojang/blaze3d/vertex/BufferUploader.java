// Stand-in for Blaze3D's BufferUploader: "draws" a mesh by counting it.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static MeshData last;
    public static long drawnVertices;

    public static void drawWithShader(MeshData mesh) {
        last = mesh;
        drawnVertices += mesh.vertices().size();
    }
}
