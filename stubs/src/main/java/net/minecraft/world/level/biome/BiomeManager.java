// Stand-in for Minecraft's BiomeManager: only passed to ChunkGenerator.applyCarvers.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
