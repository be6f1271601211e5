// Stand-in for Blaze3D's RenderTarget: a frame buffer kept as a BufferedImage.
package com.mojang.blaze3d.pipeline;

import java.awt.image.BufferedImage;

public class RenderTarget {
    public int width, height;
    public BufferedImage image;

    public RenderTarget(int width, int height) {
        resize(width, height);
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public void bindWrite(boolean setViewport) {}

    public void clear(float r, float g, float b) {
        var g2 = image.createGraphics();
        g2.setColor(new java.awt.Color(Math.max(0, Math.min(1, r)), Math.max(0, Math.min(1, g)), Math.max(0, Math.min(1, b))));
        g2.fillRect(0, 0, width, height);
        g2.dispose();
    }
}
