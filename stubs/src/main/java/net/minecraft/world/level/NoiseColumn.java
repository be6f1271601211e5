// Stand-in for Minecraft's NoiseColumn: the block states of one generated column.
package net.minecraft.world.level;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record NoiseColumn(int minY, BlockState[] column) {
    public BlockState getBlock(int y) {
        int i = y - minY;
        return i >= 0 && i < column.length && column[i] != null ? column[i] : Blocks.AIR.defaultBlockState();
    }
}
