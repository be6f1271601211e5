// Stand-in for Minecraft's BedPart: property values.
package net.minecraft.world.level.block.state.properties;

public enum BedPart { HEAD, FOOT }
