// Stand-in for Minecraft's BiomeManager: a param type only.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
