// Stand-in for Minecraft's PartDefinition: an unbaked model part with named children.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;

public class PartDefinition {
    private final CubeListBuilder cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(CubeListBuilder cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes, pose);
        // Replacing a name drops the old child's children; Minecraft carries them over to the new
        // child.
        children.put(name, child);
        return child;
    }

    public ModelPart bake(int texW, int texH) {
        Map<String, ModelPart> kids = new LinkedHashMap<>();
        children.forEach((n, c) -> kids.put(n, c.bake(texW, texH)));
        return new ModelPart(cubes.boxes, kids, pose, texW, texH);
    }
}
