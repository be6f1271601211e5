// Stand-in for Blaze3D's AbstractUniform: a shader uniform that keeps the values set.
package com.mojang.blaze3d.shaders;

import org.joml.Matrix4f;

public class AbstractUniform {
    public float[] values;

    public AbstractUniform(float[] values) { this.values = values; }

    public void set(float x) { values = new float[] {x}; }
    public void set(float x, float y, float z) { values = new float[] {x, y, z}; }
    public void set(Matrix4f m) { values = m.get(new float[16]); }
}
