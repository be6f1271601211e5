// Stand-in for Minecraft's SlabType: property values.
package net.minecraft.world.level.block.state.properties;

/**
 * No DOUBLE, which Minecraft's SlabType has.
 */
public enum SlabType { TOP, BOTTOM }
