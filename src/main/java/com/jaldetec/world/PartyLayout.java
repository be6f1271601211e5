package com.jaldetec.world;

import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

/**
 * Party layout. Each 8x8 cell: carpeted floor, white ceiling with a pool
 * light at its center, wallpaper walls on the cell edges, balloons hanging
 * under the ceiling or standing on the floor, and in some cells a table
 * with a cake.
 */
public class PartyLayout extends Layout {

    private static final int SIZE = 8, CEIL = 4;

    public PartyLayout() { super(32, SIZE); }

    @Override public boolean hasExit(long seed, int cx, int cz) {
        // About one cell in 300 gets an exit.
        return Hash.rnd(seed, cx, cz, 7) < 1.0 / 300.0;
    }

    @Override public BlockPos exitPos(long seed, int cx, int cz) {
        // This must match the lx == 0, lz == 6 check in column(). lz 6 lies outside the lz 3..4
        // gap.
        return new BlockPos(cx * SIZE, floor + 1, cz * SIZE + 6);
    }

    private boolean wallX(long seed, int cx, int cz) {
        // This is forced on in exit cells so the door sits in a wall.
        return hasExit(seed, cx, cz) || Hash.rnd(seed, cx, cz, 1) < 0.5;
    }
    private boolean wallZ(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 3) < 0.5;
    }

    @Override public BlockPos spot(long seed, int cx, int cz) {
        // lx, lz 2 is off the table row and the crate spot, and standing balloons skip it.
        return new BlockPos(cx * SIZE + 2, floor + 1, cz * SIZE + 2);
    }

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        int cx = Math.floorDiv(x, SIZE), cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE), lz = mod(z, SIZE);
        int f = floor, ceil = floor + CEIL;

        BlockState tile   = s(ModBlocks.LIMINAL_CONCRETE.get());
        BlockState paper  = s(ModBlocks.PARTY_WALLPAPER.get());
        BlockState carpet = s(ModBlocks.PARTY_CARPET.get());

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f - 1, tile);
        col[f] = carpet;
        col[ceil + 3] = s(Blocks.BEDROCK);
        fill(col, ceil + 1, ceil + 2, tile);
        // one soft pool light in the center of each cell
        col[ceil] = (lx == SIZE / 2 && lz == SIZE / 2) ? s(ModBlocks.POOL_LIGHT.get())
                : s(Blocks.WHITE_CONCRETE);

        if (lx == 0 && lz == 6 && hasExit(seed, cx, cz)) {
            // exit door set into the lx = 0 wall, with wallpaper above it
            exitDoor(col, f + 1, Direction.EAST);
            fill(col, f + 3, ceil - 1, paper);
            return;
        }
        // Edges have gaps at 3..4. The post at lx = lz = 0 is always built.
        boolean wall = (lx == 0 && lz == 0)                   // corner post (both axes)
                    || (lx == 0 && wallX(seed, cx, cz) && (lz < 3 || lz > 4))
                    || (lz == 0 && wallZ(seed, cx, cz) && (lx < 3 || lx > 4));
        // Returning here keeps balloons out of wall columns.
        if (wall) { fill(col, f + 1, ceil - 1, paper); return; } // wallpapered wall

        // balloons hanging just under the ceiling
        BlockState[] balloons = { s(Blocks.RED_WOOL), s(Blocks.YELLOW_WOOL),
                                  s(Blocks.LIGHT_BLUE_WOOL), s(Blocks.LIME_WOOL), s(Blocks.PINK_WOOL) };
        // About 6% of columns get one. At ceil - 1 = f + 3 it clears a cake at f + 2, so a balloon
        // can hang over a table.
        if (Hash.rnd(seed, x, z, 80) < 0.06)
            col[ceil - 1] = balloons[Hash.pick(seed, x, z, 81, balloons.length)];

        // occasional table: slab top with a cake in the middle
        if (lx >= 3 && lx <= 5 && lz == 4 && Hash.rnd(seed, cx, cz, 82) < 0.7) {
            // A table appears in about 70% of cells, at lx 3..5, lz 4, with the cake at lx 4.
            col[f + 1] = s(Blocks.SMOOTH_QUARTZ_SLAB).setValue(SlabBlock.TYPE, SlabType.TOP);
            if (lx == 4) col[f + 2] = s(Blocks.CAKE);
            return; // nothing else sits on the table
        }
        // occasional crate
        if (lx == 6 && lz == 6 && Hash.rnd(seed, cx, cz, 83) < 0.08) {
            col[f + 1] = crate();
            return;
        }
        // rare standing balloon on the carpet
        if (Hash.rnd(seed, x, z, 84) < 0.025 && lx > 0 && lz > 0 && !(lx == 2 && lz == 2))
            col[f + 1] = balloons[Hash.pick(seed, x, z, 85, balloons.length)];
    }
}
