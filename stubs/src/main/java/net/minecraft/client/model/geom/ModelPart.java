// Stand-in for Minecraft's ModelPart: posed boxes and child parts, emitted as quads.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.builders.PartPose;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ModelPart {
    // Corners per face as x/y/z bits (4/2/1): top, bottom, north, south, west, east.
    private static final int[][] FACES = {{0, 4, 5, 1}, {2, 6, 7, 3}, {0, 4, 6, 2}, {1, 5, 7, 3}, {0, 1, 3, 2}, {4, 5, 7, 6}};
    public float x, y, z, xRot, yRot, zRot, xScale = 1, yScale = 1, zScale = 1;
    private final List<float[]> boxes; // {x, y, z, w, h, d, u, v} in model pixels
    private final Map<String, ModelPart> children;
    private final float texW, texH;

    public ModelPart(List<float[]> boxes, Map<String, ModelPart> children, PartPose p, float texW, float texH) {
        this.boxes = boxes;
        this.children = children;
        this.texW = texW;
        this.texH = texH;
        x = p.x(); y = p.y(); z = p.z();
    }

    public ModelPart getChild(String name) { return children.get(name); }

    public void copyFrom(ModelPart o) {
        x = o.x; y = o.y; z = o.z;
        xRot = o.xRot; yRot = o.yRot; zRot = o.zRot;
        xScale = o.xScale; yScale = o.yScale; zScale = o.zScale;
    }

    /**
     * light and overlay are never written to vertices and no normals are set, though Minecraft
     * sets all three; there is no visible flag, so every part draws.
     */
    public void render(PoseStack pose, VertexConsumer out, int light, int overlay, int color) {
        pose.pushPose();
        pose.translate(x / 16f, y / 16f, z / 16f);
        pose.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        pose.scale(xScale, yScale, zScale);
        Matrix4f m = pose.last().pose();
        float r = (color >> 16 & 255) / 255f, g = (color >> 8 & 255) / 255f, b = (color & 255) / 255f, a = (color >>> 24) / 255f;
        for (float[] c : boxes) {
            float w = c[3], h = c[4], d = c[5], u = c[6], v = c[7];
            float[][] uv = {{u + d, v, w, d}, {u + d + w, v, w, d}, {u + d, v + d, w, h}, {u + 2 * d + w, v + d, w, h},
                    {u, v + d, d, h}, {u + d + w, v + d, d, h}};
            for (int f = 0; f < 6; f++) {
                for (int i = 0; i < 4; i++) {
                    int k = FACES[f][i];
                    float fu = uv[f][0] + (i == 1 || i == 2 ? uv[f][2] : 0), fv = uv[f][1] + (i >= 2 ? uv[f][3] : 0);
                    out.addVertex(m, (c[0] + ((k & 4) == 0 ? 0 : w)) / 16f, (c[1] + ((k & 2) == 0 ? 0 : h)) / 16f,
                            (c[2] + ((k & 1) == 0 ? 0 : d)) / 16f).setColor(r, g, b, a).setUv(fu / texW, fv / texH);
                }
            }
        }
        for (ModelPart child : children.values()) child.render(pose, out, light, overlay, color);
        pose.popPose();
    }
}
