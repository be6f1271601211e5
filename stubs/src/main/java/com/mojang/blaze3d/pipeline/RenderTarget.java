// Stand-in for Blaze3D's RenderTarget: a frame buffer kept as a BufferedImage.
package com.mojang.blaze3d.pipeline;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class RenderTarget {
    public final BufferedImage image;

    public RenderTarget(int width, int height) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }

    /**
     * bindWrite does nothing in this stub, whereas Blaze3D's binds the frame buffer for drawing.
     */
    public void bindWrite(boolean setViewport) {}

    public void clear(float r, float g, float b) {
        var g2 = image.createGraphics();
        g2.setColor(new Color(Math.max(0, Math.min(1, r)), Math.max(0, Math.min(1, g)), Math.max(0, Math.min(1, b))));
        g2.fillRect(0, 0, image.getWidth(), image.getHeight());
        g2.dispose();
    }
}
