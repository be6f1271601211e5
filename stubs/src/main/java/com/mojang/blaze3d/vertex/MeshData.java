// Stand-in for Blaze3D's MeshData: the finished vertices of one BufferBuilder.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(List<float[]> vertices) {}
