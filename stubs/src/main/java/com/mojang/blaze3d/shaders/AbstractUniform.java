// Stand-in for Blaze3D's AbstractUniform: a named shader uniform that keeps the values set.
package com.mojang.blaze3d.shaders;

import org.joml.Matrix4f;

public class AbstractUniform {
    public final String name;
    public float[] values;

    public AbstractUniform(String name, float[] values) {
        this.name = name;
        this.values = values;
    }

    private void put(float... v) {
        if (values.length < v.length) values = new float[v.length];
        System.arraycopy(v, 0, values, 0, v.length);
    }

    public void set(float x) { put(x); }
    public void set(float x, float y, float z) { put(x, y, z); }
    public void set(Matrix4f m) { put(m.get(new float[16])); }
}
