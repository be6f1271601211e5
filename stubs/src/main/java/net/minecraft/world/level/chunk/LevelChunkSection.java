// Stand-in for Minecraft's LevelChunkSection: 16x16x16 block states.
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    @Nullable private BlockState[] states;
    private int ticking;

    /**
     * Empty here; Minecraft's version checks for concurrent access to the block storage.
     */
    public void acquire() {}

    public void release() {}

    public BlockState getBlockState(int x, int y, int z) {
        BlockState s = states == null ? null : states[(y & 15) << 8 | (z & 15) << 4 | x & 15];
        return s == null ? Blocks.AIR.defaultBlockState() : s;
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state, boolean useLocks) {
        BlockState old = getBlockState(x, y, z);
        if (states == null && state.isAir()) return old;
        if (states == null) states = new BlockState[4096];
        states[(y & 15) << 8 | (z & 15) << 4 | x & 15] = state;
        ticking += (state.isRandomlyTicking() ? 1 : 0) - (old.isRandomlyTicking() ? 1 : 0);
        return old;
    }

    public boolean isRandomlyTicking() { return ticking > 0; }
}
