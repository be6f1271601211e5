package com.jaldetec.world;

import com.jaldetec.block.ExitDoorBlock;
import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tiled rooms on a 9-block grid, many of them flooded, some over deep
 * pools, separated by partial walls with arched openings and lit from the ceiling.
 */
public class PoolsLayout extends Layout {
    /**
     * Cells are 9 blocks wide and the ceiling sits 9 above the floor. A column therefore needs
     * room up to floor + 12 for the ceiling, two concrete blocks and the bedrock cap.
     */
    private static final int SIZE = 9;
    private static final int CEIL = 9;

    public PoolsLayout() {
        super(32, SIZE);
    }

    /** Whether this cell's floor is flooded. */
    @Override
    public boolean isWet(long seed, int cx, int cz) {
        // Cells with an exit are always dry. About 45% of the other cells are flooded.
        return !hasExit(seed, cx, cz) && Hash.rnd(seed, cx, cz, 4) < 0.45;
    }

    /**
     * An exit cell always gets its west wall, and the door sits at that wall's south end.
     */
    private boolean wallX(long s, int cx, int cz) { return hasExit(s, cx, cz) || Hash.rnd(s, cx, cz, 1) < 0.30; }
    private boolean wallZ(long s, int cx, int cz) { return Hash.rnd(s, cx, cz, 3) < 0.30; }

    // ----------------------------------------------------------------
    //  Exits and spots
    // ----------------------------------------------------------------

    /** Rare per-cell exit door; cells with an exit are never flooded. */
    @Override
    public boolean hasExit(long seed, int cx, int cz) { return Hash.rnd(seed, cx, cz, 7) < 1.0 / 260.0; }

    @Override
    public BlockPos exitPos(long seed, int cx, int cz) {
        // This is the lower door block placed in column(), at lx 0, lz 8. For cell (2, 3) it is x
        // 18, z 35.
        return new BlockPos(cx * SIZE, floor + 1, cz * SIZE + SIZE - 1);
    }

    /** A spot under water in the middle of the cell. */
    @Override
    public BlockPos waterSpot(long seed, int cx, int cz) {
        // Local 4,4 at floor - 1 is water in every wet cell, shallow or deep. In a dry cell it is
        // tile.
        return new BlockPos(cx * SIZE + SIZE / 2, floor - 1, cz * SIZE + SIZE / 2);
    }

    /** Spawn spot on the cell's north edge. */
    @Override
    public BlockPos spot(long seed, int cx, int cz) {
        // lx 4 falls inside the arch span, so the spot stays open when the north wall is built.
        return new BlockPos(cx * SIZE + SIZE / 2, floor + 1, cz * SIZE);
    }

    // ----------------------------------------------------------------
    //  Column
    // ----------------------------------------------------------------

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        // floorDiv and mod keep negative coordinates in the right cell: x = -1 gives cx -1, lx 8.
        int cx = Math.floorDiv(x, SIZE), cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE), lz = mod(z, SIZE);
        int f = floor, c = floor + CEIL;
        BlockState tile = s(ModBlocks.POOL_TILE.get());

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f - 3, s(ModBlocks.LIMINAL_CONCRETE.get()));
        col[f - 2] = tile;
        // Deep pools are decided per group of 6x6 cells.
        boolean deep = Hash.rnd(seed, Math.floorDiv(cx, 6), Math.floorDiv(cz, 6), 12) < 0.25;
        // The west and north edge lines stay dry, so pillars and walls always stand on tile.
        if (isWet(seed, cx, cz) && lx != 0 && lz != 0) {
            // Deep water covers only lx and lz 2..7, leaving a one-block shallow shelf. Water runs
            // from floor - 5 to floor, so floor must be at least 7 to keep the pool bottom off the
            // bedrock at index 0.
            if (deep && lx > 1 && lx < SIZE - 1 && lz > 1 && lz < SIZE - 1) {
                fill(col, f - 6, f - 6, tile);          // bottom of the deep pool
                fill(col, f - 5, f, s(Blocks.WATER));
            } else {
                col[f - 1] = s(Blocks.WATER);
                col[f] = s(Blocks.WATER);
            }
        } else {
            col[f - 1] = tile;
            col[f] = tile;
        }

        // This uses world coordinates, but 9 is a multiple of 3, so every cell gets lights at
        // local 1, 4 and 7.
        boolean light = mod(x, 3) == 1 && mod(z, 3) == 1;
        col[c] = light ? s(ModBlocks.POOL_LIGHT.get()) : tile;
        fill(col, c + 1, c + 2, s(ModBlocks.LIMINAL_CONCRETE.get()));
        col[c + 3] = s(Blocks.BEDROCK);

        // Exit door in the west wall column at the cell's south edge.
        if (lx == 0 && lz == SIZE - 1 && hasExit(seed, cx, cz)) {
            BlockState door = facing(s(ModBlocks.EXIT_DOOR.get()), Direction.EAST);
            col[f] = tile;
            col[f + 1] = door;
            col[f + 2] = door.setValue(ExitDoorBlock.TOP, true);
            fill(col, f + 3, c - 1, tile);
            return;
        }

        // An occasional crate in the corner of a dry cell.
        if (lx == 1 && lz == 1 && !isWet(seed, cx, cz) && Hash.rnd(seed, cx, cz, 60) < 0.05) {
            col[f + 1] = crate();
        }

        // Walls: a pillar at every cell corner, and optional walls along the cell's west and
        // north edges with an arched opening in the middle.
        if (lx == 0 && lz == 0) {
            fill(col, f, c - 1, tile);
        } else if (lx == 0 && wallX(seed, cx, cz)) {
            // lz 2..6 stays open from floor + 1 to floor + 4, an opening five wide and four high.
            boolean arch = lz >= 2 && lz <= SIZE - 3;
            fill(col, arch ? f + 5 : f, c - 1, tile);
        } else if (lz == 0 && wallZ(seed, cx, cz)) {
            boolean arch = lx >= 2 && lx <= SIZE - 3;
            fill(col, arch ? f + 5 : f, c - 1, tile);
        }
    }
}
