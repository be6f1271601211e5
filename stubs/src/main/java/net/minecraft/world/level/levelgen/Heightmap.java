// Stand-in for Minecraft's Heightmap: per column, the first free height above the top block matching a type.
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

    public void setHeight(int x, int z, int height) { data[x + z * 16] = height; }

    public boolean update(int x, int y, int z, BlockState state) {
        int h = getFirstAvailable(x, z);
        if (y <= h - 2) return false;
        if (isOpaque.test(state)) {
            if (y >= h) {
                setHeight(x, z, y + 1);
                return true;
            }
        } else if (h - 1 == y) {
            setHeight(x, z, scanDown(x, y - 1, z));
            return true;
        }
        return false;
    }

    public void prime() {
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++) setHeight(x, z, scanDown(x, chunk.getMaxBuildHeight() - 1, z));
    }

    private int scanDown(int x, int fromY, int z) {
        int min = chunk.getMinBuildHeight();
        for (int y = fromY; y >= min; y--) {
            int i = chunk.getSectionIndex(y);
            if (chunk.getSection(i).hasOnlyAir()) {
                y = min + (i << 4);
                continue;
            }
            if (isOpaque.test(chunk.getBlockState(x, y, z))) return y + 1;
        }
        return min;
    }

    public enum Types {
        WORLD_SURFACE_WG(s -> !s.isAir()),
        WORLD_SURFACE(s -> !s.isAir()),
        OCEAN_FLOOR_WG(BlockState::blocksMotion),
        OCEAN_FLOOR(BlockState::blocksMotion),
        MOTION_BLOCKING(s -> s.blocksMotion() || !s.getFluidState().isEmpty()),
        MOTION_BLOCKING_NO_LEAVES(s -> s.blocksMotion() && !(s.getBlock() instanceof LeavesBlock));

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }

        public Predicate<BlockState> isOpaque() { return isOpaque; }
    }
}
