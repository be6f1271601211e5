// Stand-in for Minecraft's GenerationStep: world-generation steps (only carving is named).
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Carving { AIR, LIQUID }
}
