// Stand-in for Minecraft's Heightmap: per column, the height above the top matching block.
package net.minecraft.world.level.levelgen;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class Heightmap {
    private final ChunkAccess chunk;
    private final Predicate<BlockState> isOpaque;
    private final int[] data = new int[256];

    public Heightmap(ChunkAccess chunk, Types type) {
        this.chunk = chunk;
        this.isOpaque = type.isOpaque();
        Arrays.fill(data, chunk.getMinBuildHeight());
    }

    public int getFirstAvailable(int x, int z) { return data[x + z * 16]; }

    public boolean update(int x, int y, int z, BlockState state) {
        boolean opaque = isOpaque.test(state);
        if (opaque ? y < getFirstAvailable(x, z) : y != getFirstAvailable(x, z) - 1) return false;
        data[x + z * 16] = opaque ? y + 1 : scanDown(x, y - 1, z);
        return true;
    }

    public void prime() {
        for (int i = 0; i < 256; i++) data[i] = scanDown(i & 15, chunk.getMaxBuildHeight() - 1, i >> 4);
    }

    private int scanDown(int x, int fromY, int z) {
        for (int y = fromY; y >= chunk.getMinBuildHeight(); y--) if (isOpaque.test(chunk.getBlockState(x, y, z))) return y + 1;
        return chunk.getMinBuildHeight();
    }

    public enum Types {
        WORLD_SURFACE_WG(s -> !s.isAir()),
        OCEAN_FLOOR_WG(BlockState::blocksMotion),
        /**
         * Minecraft counts fluids in this type; here only motion-blocking states count.
         */
        MOTION_BLOCKING_NO_LEAVES(s -> s.blocksMotion() && !(s.getBlock() instanceof LeavesBlock));

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }

        public Predicate<BlockState> isOpaque() { return isOpaque; }
    }
}
