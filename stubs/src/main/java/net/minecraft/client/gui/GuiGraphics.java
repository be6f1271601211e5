// Stand-in for Minecraft's GuiGraphics: draws onto the main render target's image.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft) { this.minecraft = minecraft; }

    public PoseStack pose() { return pose; }
    public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }
    public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }

    /**
     * Only the 2D affine part of the pose is applied, so z translation and rotation out of the
     * screen plane are dropped; Minecraft transforms full 3D vertices.
     */
    private Graphics2D open(int argb) {
        // Each call draws straight onto the image; Minecraft batches GUI geometry and flushes it
        // later.
        Graphics2D g = minecraft.getMainRenderTarget().image.createGraphics();
        int s = minecraft.getWindow().getGuiScale();
        g.scale(s, s);
        Matrix4f m = pose.last().pose();
        g.transform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        g.setColor(new Color(argb, true));
        g.setFont(Font.AWT);
        return g;
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        Graphics2D g = open(argb);
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        g.dispose();
    }

    public void renderOutline(int x, int y, int w, int h, int argb) {
        fill(x, y, x + w, y + 1, argb);
        fill(x, y + h - 1, x + w, y + h, argb);
        fill(x, y + 1, x + 1, y + h - 1, argb);
        fill(x + w - 1, y + 1, x + w, y + h - 1, argb);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000; // no alpha given: opaque
        for (int s = shadow ? 1 : 0; s >= 0; s--) {
            Graphics2D g = open(s == 1 ? (color & 0xFCFCFC) >> 2 | color & 0xFF000000 : color);
            g.drawString(text, x + s, y + s + font.ascent());
            g.dispose();
        }
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        drawString(font, s, x - font.width(s) / 2, y, color, true);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        BufferedImage tex = minecraft.getTextureManager().getImage(texture);
        float sx = tex.getWidth() / (float) texW, sy = tex.getHeight() / (float) texH;
        Graphics2D g = open(-1);
        g.drawImage(tex, x, y, x + w, y + h, Math.round(u * sx), Math.round(v * sy),
                Math.round((u + w) * sx), Math.round((v + h) * sy), null);
        g.dispose();
    }
}
