// Stand-in for Minecraft's LevelChunkSection: a 16x16x16 array of block states (null until something is set).
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    @Nullable private BlockState[] states;
    private int nonAir, ticking, lights;

    public void acquire() {}

    public void release() {}

    public BlockState getBlockState(int x, int y, int z) {
        BlockState s = states == null ? null : states[index(x, y, z)];
        return s == null ? AIR : s;
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state) { return setBlockState(x, y, z, state, true); }

    public BlockState setBlockState(int x, int y, int z, BlockState state, boolean useLocks) {
        if (states == null) {
            if (state.isAir()) return AIR;
            states = new BlockState[4096];
        }
        int i = index(x, y, z);
        BlockState old = states[i] == null ? AIR : states[i];
        states[i] = state;
        count(old, -1);
        count(state, 1);
        return old;
    }

    private void count(BlockState s, int d) {
        if (!s.isAir()) nonAir += d;
        if (s.isRandomlyTicking()) ticking += d;
        if (s.getLightEmission() > 0) lights += d;
    }

    private static int index(int x, int y, int z) { return (y & 15) << 8 | (z & 15) << 4 | x & 15; }

    public boolean hasOnlyAir() { return nonAir == 0; }
    public boolean isRandomlyTicking() { return ticking > 0; }
    public boolean hasLightSources() { return lights > 0; }
}
