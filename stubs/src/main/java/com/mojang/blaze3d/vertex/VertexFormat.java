// Stand-in for Blaze3D's VertexFormat: a vertex layout (vertices are only collected).
package com.mojang.blaze3d.vertex;

public final class VertexFormat {
    public enum Mode { QUADS }
}
