// Stand-in for Minecraft's DoubleBlockHalf: property values.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { UPPER, LOWER }
