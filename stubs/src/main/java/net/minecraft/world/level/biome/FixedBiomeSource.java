// Stand-in for Minecraft's FixedBiomeSource: the same biome everywhere.
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceLocation;

public class FixedBiomeSource extends BiomeSource {
    private final ResourceLocation biome;

    public FixedBiomeSource(ResourceLocation biome) { this.biome = biome; }

    public ResourceLocation biome() { return biome; }

    @Override public ResourceLocation getNoiseBiome(int x, int y, int z) { return biome; }
}
