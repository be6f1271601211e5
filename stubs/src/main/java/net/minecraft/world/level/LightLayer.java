// Stand-in for Minecraft's LightLayer: block light only.
package net.minecraft.world.level;

/**
 * No SKY layer here; Minecraft has SKY and BLOCK.
 */
public enum LightLayer { BLOCK }
