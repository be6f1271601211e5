package com.jaldetec.world;

import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

/**
 * Cinderblock classrooms on either side of a lockered hallway, with an
 * optional connector corridor along the east side of the cell.
 */
public class SchoolLayout extends Layout {
    private static final int SIZE = 16;
    private static final int CEIL = 4;

    public SchoolLayout() { super(32, SIZE); }

    /** Rare per-cell exit, a door in the north hallway wall. */
    @Override
    public boolean hasExit(long seed, int cx, int cz) { return Hash.rnd(seed, cx, cz, 7) < 1.0 / 120.0; }

    @Override
    public BlockPos exitPos(long seed, int cx, int cz) {
        // The door sits in the north hallway wall at lx 8, lz 6. For cell (1, 0) it is x 24, z 6.
        return new BlockPos(cx * SIZE + SIZE / 2, floor + 1, cz * SIZE + SIZE / 2 - 2);
    }

    // ----------------------------------------------------------------
    //  Per-cell properties
    // ----------------------------------------------------------------

    /** About 15% of cells have their lights off. */
    @Override
    public boolean isDark(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 9) < 0.15;
    }

    /** About 30% of cells have a connector corridor along the east side. */
    private boolean connector(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 2) < 0.30;
    }

    /** Spawn spot at the west end of the hallway. */
    @Override
    public BlockPos spot(long seed, int cx, int cz) {
        return new BlockPos(cx * SIZE + 1, floor + 1, cz * SIZE + SIZE / 2);
    }

    // ----------------------------------------------------------------
    //  Column
    // ----------------------------------------------------------------

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        int cx = Math.floorDiv(x, SIZE), cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE), lz = mod(z, SIZE);
        int f = floor, c = floor + CEIL;

        BlockState concrete = s(ModBlocks.LIMINAL_CONCRETE.get());
        BlockState block = s(ModBlocks.CINDERBLOCK.get());
        boolean conn = connector(seed, cx, cz), dark = isDark(seed, cx, cz);

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f - 1, concrete);
        col[f] = s(ModBlocks.LINOLEUM.get());
        fill(col, c + 1, c + 2, concrete);
        col[c + 3] = s(Blocks.BEDROCK);
        col[c] = s(ModBlocks.CEILING_TILE.get());

        // The hallway is lz 7..9 and its walls are lz 6 and 10. The rooms are lz 1..5 and 11..15.
        boolean hall = lz >= SIZE / 2 - 1 && lz <= SIZE / 2 + 1;
        boolean cross = conn && lx >= SIZE - 3;
        // With a connector, lx 12 is the wall between the rooms and the corridor at lx 13..15.
        int roomEnd = conn ? SIZE - 5 : SIZE - 1; // rooms stop short of the connector
        boolean north = lz >= 1 && lz <= SIZE / 2 - 3 && lx >= 1 && lx <= roomEnd;
        boolean south = lz >= SIZE / 2 + 3 && lz <= SIZE - 1 && lx >= 1 && lx <= roomEnd;
        // The doorways are two blocks wide, at lx 3-4 on the north side and lx 8-9 on the south.
        boolean doorway = lz == SIZE / 2 - 2 && (lx == 3 || lx == 4)
                || lz == SIZE / 2 + 2 && (lx == 8 || lx == 9);

        // This is checked first, so the connector cuts through the rooms and every wall line in lx
        // 13..15.
        if (hall || cross || doorway) {
            // Hallway and connector: a fluorescent light every four blocks along the middle.
            if (!dark && (hall && lz == SIZE / 2 && mod(lx, 4) == 1
                    || cross && lx == SIZE - 2 && mod(lz, 4) == 1)) col[c] = s(ModBlocks.FLUORESCENT_LIGHT.get());
            return;
        }

        // Classrooms: two lights, an occasional crate in a corner, and rows of desks.
        if (north || south) {
            // lz 3 and 13 are the middles of the two rooms. Dark cells keep the plain ceiling
            // tile.
            if (!dark && (lx == 4 || lx == 9) && (lz == 3 || lz == SIZE - 3)) col[c] = s(ModBlocks.FLUORESCENT_LIGHT.get());
            // row runs 0..4 in both rooms. Row 4 is lz 5 in the north room and lz 15 in the south
            // room.
            int row = north ? lz - 1 : lz - (SIZE / 2 + 3);
            // cz * 2 + side gives each of the two rooms in a cell its own roll.
            if (lx == roomEnd && row == 4 && Hash.rnd(seed, cx, cz * 2 + (north ? 0 : 1), 60) < 0.12)
                col[f + 1] = crate();
            else if (lx >= 3 && lx <= roomEnd - 2 && lx % 3 == 0 && (row == 1 || row == 3))
                col[f + 1] = s(Blocks.OAK_SLAB).setValue(SlabBlock.TYPE, SlabType.TOP); // desks
            return;
        }

        // Anything that is not hall, doorway or room is solid cinderblock up to the ceiling.
        fill(col, f + 1, c - 1, block);

        // The exit door sits in the north hallway wall, opening onto the hallway.
        if (lz == SIZE / 2 - 2 && lx == SIZE / 2 && hasExit(seed, cx, cz)) {
            exitDoor(col, f + 1, Direction.SOUTH);
            return;
        }

        // Lockers line both hallway walls, two blocks high.
        if (lz == SIZE / 2 - 2 && lx >= 1 && lx <= SIZE - 1) {
            col[f + 1] = facing(s(ModBlocks.LOCKER.get()), Direction.SOUTH);
            col[f + 2] = facing(s(ModBlocks.LOCKER.get()), Direction.SOUTH);
        } else if (lz == SIZE / 2 + 2 && lx >= 1 && lx <= SIZE - 1) {
            col[f + 1] = facing(s(ModBlocks.LOCKER.get()), Direction.NORTH);
            col[f + 2] = facing(s(ModBlocks.LOCKER.get()), Direction.NORTH);
        }
        // A chalkboard on the north wall of the north classroom.
        else if (lz == 0 && lx >= 3 && lx <= roomEnd - 2) col[f + 2] = s(ModBlocks.CHALKBOARD.get());
    }
}
