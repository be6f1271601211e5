// Stand-in for Minecraft's Blender: chunk blending (never happens).
package net.minecraft.world.level.levelgen.blending;

public class Blender {
}
