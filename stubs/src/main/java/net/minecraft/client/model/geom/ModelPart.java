// Stand-in for Minecraft's ModelPart: posed boxes with child parts, emitted as quads into a VertexConsumer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import net.minecraft.client.model.geom.builders.PartPose;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot, xScale = 1, yScale = 1, zScale = 1;
    public boolean visible = true;
    public final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    public void loadPose(PartPose p) {
        x = p.x(); y = p.y(); z = p.z();
        xRot = p.xRot(); yRot = p.yRot(); zRot = p.zRot();
    }

    public void copyFrom(ModelPart o) {
        x = o.x; y = o.y; z = o.z;
        xRot = o.xRot; yRot = o.yRot; zRot = o.zRot;
        xScale = o.xScale; yScale = o.yScale; zScale = o.zScale;
    }

    public void translateAndRotate(PoseStack pose) {
        pose.translate(x / 16f, y / 16f, z / 16f);
        if (xRot != 0 || yRot != 0 || zRot != 0) pose.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        if (xScale != 1 || yScale != 1 || zScale != 1) pose.scale(xScale, yScale, zScale);
    }

    public void render(PoseStack pose, VertexConsumer out, int light, int overlay) {
        render(pose, out, light, overlay, -1);
    }

    public void render(PoseStack pose, VertexConsumer out, int light, int overlay, int color) {
        if (!visible) return;
        pose.pushPose();
        translateAndRotate(pose);
        for (Cube c : cubes) c.emit(pose.last().pose(), out, color);
        for (ModelPart child : children.values()) child.render(pose, out, light, overlay, color);
        pose.popPose();
    }

    // Corners per face as x/y/z bits (4/2/1): top, bottom, north, south, west, east.
    private static final int[][] FACES = {{0, 4, 5, 1}, {2, 6, 7, 3}, {0, 4, 6, 2}, {1, 5, 7, 3}, {0, 1, 3, 2}, {4, 5, 7, 6}};

    public record Cube(float x0, float y0, float z0, float w, float h, float d, float u, float v, float texW, float texH) {
        void emit(Matrix4f m, VertexConsumer out, int color) {
            float[][] uv = {{u + d, v, w, d}, {u + d + w, v, w, d}, {u + d, v + d, w, h}, {u + 2 * d + w, v + d, w, h},
                    {u, v + d, d, h}, {u + d + w, v + d, d, h}};
            float r = (color >> 16 & 255) / 255f, g = (color >> 8 & 255) / 255f, b = (color & 255) / 255f, a = (color >>> 24) / 255f;
            for (int f = 0; f < 6; f++) {
                for (int i = 0; i < 4; i++) {
                    int c = FACES[f][i];
                    float fu = uv[f][0] + (i == 1 || i == 2 ? uv[f][2] : 0), fv = uv[f][1] + (i >= 2 ? uv[f][3] : 0);
                    out.addVertex(m, ((c & 4) == 0 ? x0 : x0 + w) / 16f, ((c & 2) == 0 ? y0 : y0 + h) / 16f,
                            ((c & 1) == 0 ? z0 : z0 + d) / 16f).setColor(r, g, b, a).setUv(fu / texW, fv / texH);
                }
            }
        }
    }
}
