/*
 * Generates a grass field one block column at a time over 16-block cells, drawing every choice
 * from Hash so a seed and position always give the same blocks. column lays the ground layers,
 * then lets tree claim the column; if no trunk or root goes there, it tries a lamp post, crate,
 * TV, fence and ground plant in that order, stopping at the first that applies. exitPos and the
 * door in tree both derive from treeX and treeZ, so they agree.
 */
package com.jaldetec.world;

import com.jaldetec.block.ExitDoorBlock;
import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An open grass field dotted with large oak trees, lamp posts and fences.
 * Exits are doors set into the trunk of a tree.
 */
public class FieldLayout extends Layout {

    private static final int SIZE = 16;
    private static final int TRUNK_TOP = 11;
    private static final double CANOPY_R = 5.5;
    private static final double CANOPY_H = 4.0;

    public FieldLayout() {
        super(64, SIZE);
    }

    @Override
    public boolean hasExit(long seed, int cx, int cz) {
        // Salt 7 picks exit cells at a 1/160 rate; hasTree includes them, so each exit cell has a
        // trunk to hold its door.
        return Hash.rnd(seed, cx, cz, 7) < 1.0 / 160.0;
    }

    /** A tree stands here; exit cells always have one. */
    private boolean hasTree(long seed, int cx, int cz) {
        return hasExit(seed, cx, cz) || Hash.rnd(seed, cx, cz, 30) < 0.42;
    }

    private int treeX(long seed, int cx, int cz) {
        // Local x 6..9 here and local z 6..8 in treeZ keep the 3x3 trunk and its roots within
        // local 4..11 by 4..10, inside the cell.
        return cx * SIZE + 6 + Hash.pick(seed, cx, cz, 31, 4);
    }

    private int treeZ(long seed, int cx, int cz) {
        return cz * SIZE + 6 + Hash.pick(seed, cx, cz, 32, 3);
    }

    @Override
    public BlockPos exitPos(long seed, int cx, int cz) {
        // The door's lower half, which tree places one block south of the trunk centre.
        return new BlockPos(treeX(seed, cx, cz), floor + 1,
            treeZ(seed, cx, cz) + 1);
    }

    @Override
    public BlockPos spot(long seed, int cx, int cz) {
        return new BlockPos(cx * SIZE + 13, floor + 1, cz * SIZE + 2);
    }

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        int cx = Math.floorDiv(x, SIZE);
        int cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE);
        int lz = mod(z, SIZE);
        int f = floor;

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f - 4, s(Blocks.STONE));
        fill(col, f - 3, f - 1, s(Blocks.DIRT));
        col[f] = s(Blocks.GRASS_BLOCK);

        boolean tree = hasTree(seed, cx, cz);
        // Returning here keeps trunk and root columns free of later features; canopy leaves are
        // already written even when tree returns false.
        if (tree && tree(seed, cx, cz, x, z, col)) return;

        // Lamp post: a lantern on a dark oak fence post
        if (!tree && lx == SIZE / 2 && lz == SIZE / 2
            && Hash.rnd(seed, cx, cz, 2) < 0.14) {
            fill(col, f + 1, f + 3, s(Blocks.DARK_OAK_FENCE));
            col[f + 4] = s(Blocks.LANTERN);
            return;
        }
        // Occasional crate in the grass
        if (lx == 2 && lz == SIZE - 3 && Hash.rnd(seed, cx, cz, 60) < 0.02) {
            col[f + 1] = crate();
            return;
        }
        // Stray CRT TV
        if (lx == SIZE - 3 && lz == SIZE - 3 && Hash.rnd(seed, cx, cz, 4) < 0.03) {
            col[f + 1] = facing(s(ModBlocks.CRT_TV.get()), Direction.SOUTH);
            return;
        }

        // Fence line along the west edge, with a gap at lz 7..8
        if (lx == 0 && (lz < 7 || lz > 8) && Hash.rnd(seed, cx, cz, 5) < 0.2) {
            // Posts beside the gap do not connect toward it: lz 9 drops its north side and lz 6
            // drops its south side.
            col[f + 1] = s(Blocks.OAK_FENCE)
                .setValue(FenceBlock.NORTH, lz != SIZE / 2 + 1)
                .setValue(FenceBlock.SOUTH, lz != SIZE / 2 - 2);
            return;
        }

        // Rolled per block, not per cell: 20% short grass, then 1% dandelion, 0.5% poppy, 0.5%
        // azure bluet, bare grass otherwise.
        double v = Hash.rnd(seed, x, z, 20);
        if (v < 0.20) col[f + 1] = s(Blocks.SHORT_GRASS);
        else if (v < 0.21) col[f + 1] = s(Blocks.DANDELION);
        else if (v < 0.215) col[f + 1] = s(Blocks.POPPY);
        else if (v < 0.22) col[f + 1] = s(Blocks.AZURE_BLUET);
    }

    private boolean tree(long seed, int cx, int cz, int x, int z,
                         BlockState[] col) {
        int f = floor;
        int tx = treeX(seed, cx, cz);
        int tz = treeZ(seed, cx, cz);
        int dx = x - tx;
        int dz = z - tz;
        int top = f + TRUNK_TOP - Hash.pick(seed, cx, cz, 33, 2);
        double cy = top + 1.0;
        BlockState leaves = s(Blocks.OAK_LEAVES)
            .setValue(LeavesBlock.PERSISTENT, true);
        // Squared horizontal distance in canopy radii: dx 5, dz 0 gives 25 / 30.25 ≈ 0.83, under
        // the smallest edge of 0.85, so the middle layer always reaches five blocks out along the
        // axes.
        double r2 = (dx * dx + dz * dz) / (CANOPY_R * CANOPY_R);
        // For top = f + 11 this spans f + 8 to f + 16; the later trunk fill overwrites leaves in
        // trunk columns up to the log top.
        for (int y = (int) (cy - CANOPY_H); y <= cy + CANOPY_H; y++) {
            double dy = (y - cy) / CANOPY_H;
            // per-column radius jitter gives the canopy a ragged silhouette
            double edge = 0.85 + 0.3 * Hash.rnd(seed, x * 31 + y, z, 34);
            if (r2 + dy * dy <= edge) col[y] = leaves;
        }

        boolean trunk = Math.abs(dx) <= 1 && Math.abs(dz) <= 1;
        // Roots are single logs two blocks out along the axes, each kept at half chance, skipping
        // dz 2 so the block in front of the south face, where a door may sit, stays open.
        boolean root = !trunk && Math.abs(dx) <= 2 && Math.abs(dz) <= 2
            && (dx == 0 || dz == 0)
            && !(dx == 0 && dz == 2)
            && Hash.rnd(seed, x, z, 35) < 0.5;
        if (!trunk && !root) return false;

        BlockState log = s(Blocks.OAK_LOG);
        if (root) {
            col[f + 1] = log;
            return true;
        }

        // The corner logs of the 3x3 trunk stop two blocks lower
        boolean corner = Math.abs(dx) == 1 && Math.abs(dz) == 1;
        fill(col, f + 1, corner ? top - 2 : top, log);

        // Exit door on the south face of the trunk
        if (dx == 0 && dz == 1 && hasExit(seed, cx, cz)) {
            BlockState door = facing(s(ModBlocks.EXIT_DOOR.get()), Direction.SOUTH);
            col[f + 1] = door;
            col[f + 2] = door.setValue(ExitDoorBlock.TOP, true);
        }
        return true;
    }
}
