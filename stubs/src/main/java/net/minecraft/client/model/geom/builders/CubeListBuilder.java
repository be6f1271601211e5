// Stand-in for Minecraft's CubeListBuilder: boxes (in model pixels) with their texture offsets.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<float[]> boxes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /**
     * Takes no deformation and no mirror flag, unlike Minecraft's addBox overloads.
     */
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
        boxes.add(new float[] {x, y, z, w, h, d, u, v});
        return this;
    }
}
