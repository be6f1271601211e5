// Stand-in for Minecraft's StructureManager: there are no structures; only passed to the chunk generator.
package net.minecraft.world.level;

public class StructureManager {
}
