// Stand-in for Minecraft's GenerationStep: worldgen steps (carving only).
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    /**
     * No constants; Minecraft's Carving has AIR and LIQUID.
     */
    public enum Carving {}
}
