// Stand-in for Minecraft's EntityModelSet: the layer definitions (vanilla player plus registered ones) baked on demand.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public EntityModelSet(Map<ModelLayerLocation, Supplier<LayerDefinition>> registered) {
        roots.put(ModelLayers.PLAYER, LayerDefinition.create(HumanoidModel.createMesh(), 64, 64));
        registered.forEach((k, v) -> roots.put(k, v.get()));
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        LayerDefinition def = roots.get(layer);
        if (def == null) throw new IllegalArgumentException("No model for layer " + layer);
        return def.bakeRoot();
    }
}
