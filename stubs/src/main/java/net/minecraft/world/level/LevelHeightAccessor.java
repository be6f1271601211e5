// Stand-in for Minecraft's LevelHeightAccessor: a build height range in 16-high sections.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelHeightAccessor {
    int getHeight();

    int getMinBuildHeight();

    default int getMaxBuildHeight() { return getMinBuildHeight() + getHeight(); }
    default int getSectionsCount() { return (getHeight() + 15) >> 4; }
    default int getSectionIndex(int y) { return (y - getMinBuildHeight()) >> 4; }
    default boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight(); }
}
