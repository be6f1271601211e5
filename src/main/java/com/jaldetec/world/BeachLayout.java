package com.jaldetec.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The abandoned beach. Rows of cells come in bands of four: a deep water row,
 * a shallowing water row, then two rows of dry sand (huts, umbrellas, crates
 * and a boardwalk). Exits sit on the sand, never out at sea.
 */
public class BeachLayout extends Layout {

    private static final int SIZE = 24;
    private static final int BAND = 4;

    public BeachLayout() {
        super(64, SIZE);
    }

    /**
     * Bands repeat every four rows: b 0 is deep water, 1 is shallowing water, 2 is front sand and
     * 3 is back sand. floorMod keeps negative rows in step, so cz -1 gives b 3.
     */
    private static boolean sandRow(int cz) {
        int b = Math.floorMod(cz, BAND);
        return b >= 2;
    }

    @Override
    public boolean hasExit(long seed, int cx, int cz) {
        // Exits appear only on sand rows, in about one cell in 60 of those.
        return sandRow(cz) && Hash.rnd(seed, cx, cz, 7) < 1.0 / 60.0;
    }

    private boolean hut(long seed, int cx, int cz) {
        // An exit cell always gets a hut, because the exit door sits in the hut's north wall.
        return hasExit(seed, cx, cz) || (sandRow(cz) && Hash.rnd(seed, cx, cz, 40) < 0.35);
    }

    @Override
    public BlockPos exitPos(long seed, int cx, int cz) {
        // Matches the door slot in column(): local (11, 10), one block above the floor.
        return new BlockPos(cx * SIZE + 11, floor + 1, cz * SIZE + 10);
    }

    @Override
    public boolean isWet(long seed, int cx, int cz) {
        return !sandRow(cz);
    }

    @Override
    public BlockPos waterSpot(long seed, int cx, int cz) {
        int b = Math.floorMod(cz, BAND);
        // Deep rows give the bottom water block at the cell centre. Other rows give the floor
        // level, four blocks in from the south edge.
        return new BlockPos(cx * SIZE + SIZE / 2, floor - (b == 0 ? 3 : 0),
                cz * SIZE + (b == 0 ? SIZE / 2 : SIZE - 4));
    }

    @Override
    public BlockPos spot(long seed, int cx, int cz) {
        // The safe spot is the band's back sand row at local (2, 20); for example, cz 5 gives sz
        // 7. This clears the boardwalk (lz 14..16), huts (lx 9..13) and umbrellas (lx 3..7), and
        // bushes skip lx 2.
        int sz = Math.floorDiv(cz, BAND) * BAND + BAND - 1;
        return new BlockPos(cx * SIZE + 2, floor + 1, sz * SIZE + SIZE - 4);
    }

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        int cx = Math.floorDiv(x, SIZE), cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE), lz = mod(z, SIZE);
        int f = floor;
        int b = Math.floorMod(cz, BAND);

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f - 5, s(Blocks.STONE));
        fill(col, f - 4, f - 1, s(Blocks.SANDSTONE));

        // water rows: sand bed under water, the second row shallowing toward the shore
        if (b == 0 || b == 1) {
            // lz/6 runs 0..3, so the shallowing row goes 4, 3, 2, 1 deep toward the sand. For
            // example, lz 12 gives depth 2.
            int depth = b == 0 ? 4 : Math.max(1, 4 - (lz / 6));
            // Replaces the top of the sandstone with a sand bed up to the water.
            fill(col, f - 4, f - depth, s(Blocks.SAND));
            fill(col, f - depth + 1, f, s(Blocks.WATER));
            return;
        }

        col[f] = s(Blocks.SAND);

        // a boardwalk across the back sand row, with lantern posts
        if (b == 3 && lz >= 14 && lz <= 16) {
            col[f] = s(Blocks.SPRUCE_PLANKS);
            if (lz == 14 && mod(lx, 12) == 0) {
                fill(col, f + 1, f + 3, s(Blocks.SPRUCE_FENCE));
                col[f + 4] = s(Blocks.LANTERN);
            }
            return;
        }

        // cabins: plank floor, painted walls and a flat roof
        if (hut(seed, cx, cz) && lx >= 9 && lx <= 13 && lz >= 10 && lz <= 14) {
            boolean edge = lx == 9 || lx == 13 || lz == 10 || lz == 14;
            col[f] = s(Blocks.SPRUCE_PLANKS);
            col[f + 4] = s(Blocks.SPRUCE_PLANKS); // roof
            // The interior stays open between the plank floor and the roof.
            if (!edge) return;
            BlockState[] paint = {s(Blocks.WHITE_TERRACOTTA),
                    s(Blocks.LIGHT_BLUE_TERRACOTTA), s(Blocks.YELLOW_TERRACOTTA)};
            // The colour is picked per cell, so every wall of one hut matches.
            fill(col, f + 1, f + 3, paint[Hash.pick(seed, cx, cz, 41, paint.length)]);
            if (lx == 11 && lz == 10) {
                if (hasExit(seed, cx, cz)) exitDoor(col, f + 1, Direction.NORTH);
                else {
                    col[f + 1] = door(Blocks.OAK_DOOR, Direction.SOUTH, false);
                    col[f + 2] = door(Blocks.OAK_DOOR, Direction.SOUTH, true);
                }
            }
            return;
        }

        // a beach umbrella, somewhere on most of the sand
        int ux = 4 + Hash.pick(seed, cx, cz, 42, 3);
        int uz = 3 + Hash.pick(seed, cx, cz, 43, 4);
        // The canopy covers a 3x3 patch with the pole under its centre, chequered by lx+lz.
        if (Hash.rnd(seed, cx, cz, 44) < 0.6 && Math.abs(lx - ux) <= 1 && Math.abs(lz - uz) <= 1) {
            BlockState[] cloth = {s(Blocks.RED_WOOL), s(Blocks.WHITE_WOOL)};
            if (lx == ux && lz == uz) fill(col, f + 1, f + 2, s(Blocks.BIRCH_FENCE));
            col[f + 3] = cloth[mod(lx + lz, 2)];
            return;
        }

        // an occasional crate on the front sand row
        if (b == 2 && lx == 20 && lz == 4 && Hash.rnd(seed, cx, cz, 60) < 0.12) {
            col[f + 1] = crate();
            return;
        }

        // sparse dead bushes behind the boardwalk, clear of the spawn column
        if (Hash.rnd(seed, x, z, 45) < 0.02 && b == 3 && lz > 17 && lx != 2) {
            col[f + 1] = s(Blocks.DEAD_BUSH);
        }
    }
}
