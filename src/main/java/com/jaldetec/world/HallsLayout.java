package com.jaldetec.world;

import com.jaldetec.block.ExitDoorBlock;
import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The yellow halls: a maze of wallpapered cells with damp carpet, ceiling
 * tiles and fluorescent lights. Some regions are flooded, low-ceilinged
 * or cramped.
 */
public class HallsLayout extends Layout {

    private static final int SIZE = 7;
    private static final int CEIL = 5;

    public HallsLayout() {
        super(32, SIZE);
    }

    enum Region { NORMAL, FLOODED, LOW, CRAMPED }

    /** Each 8x8 block of cells has its own character: normal, flooded,
     *  a lowered ceiling, or cramped with more walls. */
    Region region(long seed, int cx, int cz) {
        // floorDiv groups negative cells correctly: cells -8..-1 share group -1.
        double r = Hash.rnd(seed, Math.floorDiv(cx, 8), Math.floorDiv(cz, 8), 12);
        // 60% normal, 12% flooded, 14% low, 14% cramped.
        return r < 0.60 ? Region.NORMAL : r < 0.72 ? Region.FLOODED
            : r < 0.86 ? Region.LOW : Region.CRAMPED;
    }

    /** Open-plan areas: 5x5 blocks of cells where no walls are built. */
    private boolean open(long seed, int cx, int cz) {
        // Uses a different grid and salt from region(), so open areas cut across region borders.
        return Hash.rnd(seed, Math.floorDiv(cx, 5), Math.floorDiv(cz, 5), 11) < 0.12;
    }

    /** West wall of the cell; always present in exit cells. Cramped
     *  regions build walls more often than normal ones. */
    private boolean wallX(long seed, int cx, int cz) {
        // An exit overrides open areas too, so the door always has a wall.
        if (hasExit(seed, cx, cz)) return true;
        return !open(seed, cx, cz)
            && Hash.rnd(seed, cx, cz, 1) < (region(seed, cx, cz) == Region.CRAMPED ? 0.75 : 0.5);
    }

    private boolean wallZ(long seed, int cx, int cz) {
        return !open(seed, cx, cz)
            && Hash.rnd(seed, cx, cz, 3) < (region(seed, cx, cz) == Region.CRAMPED ? 0.75 : 0.5);
    }

    @Override
    public boolean hasExit(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 7) < 1.0 / 420.0;
    }

    @Override
    public BlockPos exitPos(long seed, int cx, int cz) {
        // Local (0, 6), matching the exit check in column().
        return new BlockPos(cx * SIZE, floor + 1, cz * SIZE + SIZE - 1);
    }

    @Override
    public boolean isDark(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 9) < 0.18;
    }

    @Override
    public BlockPos spot(long seed, int cx, int cz) {
        // Local (3, 3) is never a wall, but it may hold water in flooded regions.
        return new BlockPos(cx * SIZE + SIZE / 2, floor + 1, cz * SIZE + SIZE / 2);
    }

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        int cx = Math.floorDiv(x, SIZE);
        int cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE);
        int lz = mod(z, SIZE);
        Region region = region(seed, cx, cz);
        int f = floor;
        // Low regions bring the ceiling down to floor + 3.
        int c = floor + (region == Region.LOW ? 3 : CEIL);

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f - 1, s(ModBlocks.LIMINAL_CONCRETE.get()));
        col[f] = s(ModBlocks.DAMP_CARPET.get());
        // The slab top is fixed at floor + CEIL + 4, so a lowered ceiling only thickens the
        // concrete above it.
        fill(col, c + 1, f + CEIL + 3, s(ModBlocks.LIMINAL_CONCRETE.get()));
        col[f + CEIL + 4] = s(Blocks.BEDROCK);

        // Fluorescent strip down the middle of each cell unless it is dark
        {
            boolean lit = !isDark(seed, cx, cz) && lx == SIZE / 2 && lz >= 2 && lz <= 4;
            col[c] = lit ? s(ModBlocks.FLUORESCENT_LIGHT.get())
                         : s(ModBlocks.CEILING_TILE.get());
        }

        BlockState paper = s(ModBlocks.YELLOW_WALLPAPER.get());
        boolean wall;
        // Checked first so the door column never becomes a wall or doorway.
        if (lx == 0 && lz == SIZE - 1 && hasExit(seed, cx, cz)) {
            // Exit door in the west wall
            BlockState door = facing(s(ModBlocks.EXIT_DOOR.get()), Direction.EAST);
            col[f + 1] = door;
            col[f + 2] = door.setValue(ExitDoorBlock.TOP, true);
            fill(col, f + 3, c - 1, paper);
            return;
        }
        // wallX(cx, cz - 1) and wallZ(cx - 1, cz) are the neighbours' walls that end at this
        // corner. For odd negative sums % gives -1, so the checkerboard parity still holds.
        if (lx == 0 && lz == 0) {
            // Corner post: solid if any adjoining wall stands; otherwise a
            // checkerboard of pillars in open areas, random elsewhere
            wall = wallX(seed, cx, cz) || wallZ(seed, cx, cz)
                || wallX(seed, cx, cz - 1) || wallZ(seed, cx - 1, cz)
                || (open(seed, cx, cz) ? (cx + cz) % 2 == 0
                                       : Hash.rnd(seed, cx, cz, 5) < 0.35);
        } else if (lx == 0) {
            // The doorway starts at lz 1..3, so it stays within lz 1..4 and never meets the corner
            // post.
            int gap = 1 + Hash.pick(seed, cx, cz, 2, 3);
            wall = wallX(seed, cx, cz)
                && (lz < gap || lz > gap + 1);   // two-wide doorway
        } else if (lz == 0) {
            // The doorway starts at lx 1..4, so it stays within lx 1..5.
            int gap = 1 + Hash.pick(seed, cx, cz, 4, SIZE - 3);
            wall = wallZ(seed, cx, cz) && (lx < gap || lx > gap + 1);
        } else {
            wall = false;
        }
        // Flooded regions: water over the carpet in most cells
        if (!wall && region == Region.FLOODED && Hash.rnd(seed, cx, cz, 14) < 0.7) {
            // Rolled per cell, so a flooded cell has water wherever no wall stands.
            col[f + 1] = s(Blocks.WATER);
        }
        // Occasional crate
        if (!wall && lx == 1 && lz == 1 && Hash.rnd(seed, cx, cz, 60) < 0.035) {
            // Placed after the water, so a crate replaces it.
            col[f + 1] = crate();
        }

        if (wall) {
            fill(col, f + 2, c - 1, paper);
            // Outlet is chosen per column, about 4% of wall columns.
            if (Hash.rnd(seed, x, z, 13) < 0.04) {
                col[f + 1] = s(ModBlocks.YELLOW_WALLPAPER_OUTLET.get());
            } else {
                col[f + 1] = s(ModBlocks.YELLOW_WALLPAPER_BASE.get());
            }
        }
    }
}
