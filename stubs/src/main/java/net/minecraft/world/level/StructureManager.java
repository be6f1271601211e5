// Stand-in for Minecraft's StructureManager: no structures; a param type only.
package net.minecraft.world.level;

public class StructureManager {
}
