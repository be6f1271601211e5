package com.jaldetec.world;

import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Maintenance tunnels carved into solid brick on a grid of 10-block cells. Every cell
 * has a tunnel along X; a tunnel along Z is rolled per cell. Each tunnel has a water
 * channel down its middle with walkways beside it.
 */
public class TunnelsLayout extends Layout {
    private static final int SIZE = 10;

    public TunnelsLayout() { super(32, SIZE); }

    @Override
    public boolean hasExit(long seed, int cx, int cz) {
        // About 1 cell in 200 has an exit.
        return Hash.rnd(seed, cx, cz, 7) < 0.005;
    }

    @Override
    public BlockPos exitPos(long seed, int cx, int cz) {
        // Cell-local (8, 2) at walking height, the same column where column() places the door.
        return new BlockPos(cx * SIZE + SIZE - 2, floor + 1, cz * SIZE + 2);
    }

    @Override
    public boolean isDark(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 9) < 0.35;
    }

    private boolean connector(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 2) < 0.4;
    }

    @Override
    public BlockPos spot(long seed, int cx, int cz) {
        // Cell-local (1, 3), on the X tunnel's walkway and one column short of where a crate can
        // stand.
        return new BlockPos(cx * SIZE + 1, floor + 1, cz * SIZE + 3);
    }

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        int cx = Math.floorDiv(x, SIZE);
        int cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE);
        int lz = mod(z, SIZE);
        int f = floor;
        BlockState brick = s(ModBlocks.SEWER_BRICK.get());

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f + 6, brick);        // solid brick; tunnels are carved out below
        col[f + 7] = s(Blocks.BEDROCK);

        // tunnel along X in every cell, along Z only where the connector is rolled
        boolean alongX = lz >= 3 && lz <= 6;
        boolean alongZ = connector(seed, cx, cz) && lx >= 3 && lx <= 6;
        if (alongX || alongZ) {
            // Rows or columns 4-5 form the water channel, carved one block higher than the
            // walkways at 3 and 6.
            boolean channel = (alongX && (lz == 4 || lz == 5)) || (alongZ && (lx == 4 || lx == 5));
            boolean walkway = !channel;
            int top = channel ? f + 4 : f + 3;
            for (int y = f + 1; y <= top; y++) col[y] = null;
            if (channel) {
                col[f] = s(Blocks.WATER);   // water channel, one block deep
                col[f - 1] = brick;
            }
            if (walkway && alongX && !alongZ && lz == 3 && lx == 2
                    && Hash.rnd(seed, cx, cz, 60) < 0.06) col[f + 1] = crate();
        } else {
            // Rows 2 and 7 are the walls on either side of the X tunnel. Among lx 0-9, only lx 4
            // gives mod 8 == 4, so each wall row gets one light.
            if (lz == 2 || lz == 7) {
                col[f + 3] = s(ModBlocks.SEWER_PIPE.get());
                // a cage light under the pipe in lit cells
                if (!isDark(seed, cx, cz) && mod(lx, SIZE - 2) == 4)
                    col[f + 2] = s(ModBlocks.CAGE_LIGHT.get());
                // The door at cell-local (8, 2) faces south into the tunnel and matches exitPos.
                if (lz == 2 && lx == SIZE - 2 && hasExit(seed, cx, cz)) exitDoor(col, f + 1, Direction.SOUTH);
            }
        }
    }
}
