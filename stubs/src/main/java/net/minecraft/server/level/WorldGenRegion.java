// Stand-in for Minecraft's WorldGenRegion: param type of generation steps.
package net.minecraft.server.level;

/**
 * This class is empty, while Minecraft's is a view over chunks.
 */
public class WorldGenRegion {
}
