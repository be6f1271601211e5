// Stand-in for Minecraft's WorldDimensions: the dimensions a new world gets.
package net.minecraft.world.level.levelgen;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public record WorldDimensions(Set<ResourceLocation> dimensions) {}
