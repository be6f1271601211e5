// Stand-in for Minecraft's FluidState: no fluid or water.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum FluidState {
    EMPTY, WATER;

    public boolean isEmpty() { return this == EMPTY; }
    public boolean isSource() { return this == WATER; }
    public BlockState createLegacyBlock() { return (this == WATER ? Blocks.WATER : Blocks.AIR).defaultBlockState(); }
}
