package com.jaldetec.world;

import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Warehouse on a grid of 16-block cells: two bands of pallet racks running along X per
 * cell, painted asphalt lines on the floor and high-bay lights in lit cells. Exit cells
 * hold a concrete block with the door instead of racks in the middle.
 */
public class WarehouseLayout extends Layout {
    private static final int SIZE = 16;
    private static final int CEIL = 12;

    public WarehouseLayout() { super(32, SIZE); }

    @Override
    public boolean hasExit(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 7) < 1.0 / 150.0;
    }

    @Override
    public BlockPos exitPos(long seed, int cx, int cz) {
        // Cell-local (8, 9), the south face of the exit block, where column() places the door.
        return new BlockPos(cx * SIZE + SIZE / 2, floor + 1, cz * SIZE + SIZE / 2 + 1);
    }

    // A quarter of the cells have their lights off.
    @Override
    public boolean isDark(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 9) < 0.25;
    }

    @Override
    public BlockPos spot(long seed, int cx, int cz) {
        // Cell-local (2, 7), an open aisle between the rack bands and outside the exit block.
        return new BlockPos(cx * SIZE + 2, floor + 1, cz * SIZE + SIZE / 2 - 1);
    }

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        int cx = Math.floorDiv(x, SIZE);
        int cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE);
        int lz = mod(z, SIZE);
        int f = floor;
        int c = floor + CEIL;
        BlockState concrete = s(ModBlocks.LIMINAL_CONCRETE.get());

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f, concrete);          // solid foundation up to the floor
        // Ceiling slab from c, capped by bedrock at c + 2.
        fill(col, c, c + 1, concrete);
        col[c + 2] = s(Blocks.BEDROCK);

        // In lit cells, one light at lx 7 over each of rows 7 and 15.
        if (!isDark(seed, cx, cz) && lx == 7 && (lz == 7 || lz == 15)) {
            col[c] = s(ModBlocks.HIGH_BAY_LIGHT.get());
        }
        // Floor lines on rows 2, 5, 10 and 13, one row outside each edge of the rack bands.
        if (lz == 5 || lz == 10 || lz == 2 || lz == 13) col[f] = s(ModBlocks.PAINTED_ASPHALT.get());

        // exit cells: a concrete block with the door on its south side, no racks
        if (hasExit(seed, cx, cz) && lx >= 7 && lx <= 9 && lz >= 7 && lz <= 9) {
            fill(col, f + 1, f + 3, concrete);
            if (lx == 8 && lz == 9) exitDoor(col, f + 1, Direction.SOUTH);
            // Exit rows 7-9 lie between the rack bands; returning here skips the rack code.
            return;
        }

        // two rack bands per cell: 3-4 and 11-12
        boolean rack = (lz == 3 || lz == 4 || lz == 11 || lz == 12) && lx >= 1 && lx <= SIZE - 2;
        if (!rack) return;

        // Uprights at lx 1, 5, 9 and 14 split each band into bays 2-4, 6-8 and 10-13.
        boolean upright = lx == 1 || lx == 5 || lx == 9 || lx == SIZE - 2;
        if (upright) { fill(col, f + 1, f + 10, s(ModBlocks.PALLET_RACK.get())); return; }

        // three shelf levels (f+3, f+6, f+9), 2 high of goods each
        for (int level = 0; level < 3; level++) {
            // base is f+1, f+4 or f+7: goods go at base and base+1, and the beam at base+2.
            int base = f + 1 + level * 3;
            col[base + 2] = s(ModBlocks.PALLET_RACK.get()); // beam above the goods
            for (int y = base; y <= base + 1; y++) {
                // Mixing y into the X argument gives each block in the column its own roll.
                double r = Hash.rnd(seed, x * 3 + y, z, 70);
                // At floor level a crate takes r below 0.035. Otherwise boxes take r below 0.55
                // and barrels below 0.62, so about 38% of slots stay empty.
                if (y == f + 1 && r < 0.035) col[y] = crate(); // crates only on the floor level
                else if (r < 0.55) col[y] = s(ModBlocks.CARDBOARD_BOX.get());
                else if (r < 0.62) col[y] = s(Blocks.BARREL);
            }
        }
    }
}
