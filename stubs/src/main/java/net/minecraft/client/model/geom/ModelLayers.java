// Stand-in for Minecraft's ModelLayers: the vanilla layer the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation PLAYER = new ModelLayerLocation(ResourceLocation.parse("minecraft:player"), "main");
}
