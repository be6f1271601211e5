// Stand-in for Minecraft's LayerDefinition: a mesh with its texture size, baked into a ModelPart.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record LayerDefinition(MeshDefinition mesh, int texW, int texH) {
    public static LayerDefinition create(MeshDefinition mesh, int texW, int texH) { return new LayerDefinition(mesh, texW, texH); }

    public ModelPart bakeRoot() { return mesh.getRoot().bake(texW, texH); }
}
