// Stand-in for Minecraft's PoiType: a kind of point of interest (the stand-in world has none).
package net.minecraft.world.entity.ai.village.poi;

public final class PoiType {}
