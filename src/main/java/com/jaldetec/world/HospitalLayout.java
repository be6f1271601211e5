/*
 * Generates a hospital one column at a time over 12-block cells: a three-block corridor runs along
 * each cell's west and north edges, and local 3..11 on both axes is a walled room with a 7x7
 * interior. column lays the fixed floor and ceiling layers, returns early for corridor, wall and
 * doorway columns, and only then asks room which furnishings the interior gets. A room's east and
 * south walls border the next cells' corridors.
 */
package com.jaldetec.world;

import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

/**
 * A hospital: each cell has corridors along its north and west edges and a
 * walled room (ward, empty room, operating room or supply closet) in the rest.
 */
public class HospitalLayout extends Layout {

    private static final int SIZE = 12;
    private static final int CEIL = 4;

    enum Room { WARD, EMPTY, OPERATING, SUPPLY }

    public HospitalLayout() {
        super(32, SIZE);
    }

    Room room(long seed, int cx, int cz) {
        // Salt 5 picks the type: under 0.45 a ward, up to 0.70 empty, up to 0.85 operating,
        // otherwise supply, giving 45, 25, 15 and 15 percent.
        double r = Hash.rnd(seed, cx, cz, 5);
        return r < 0.45 ? Room.WARD : r < 0.70 ? Room.EMPTY
            : r < 0.85 ? Room.OPERATING : Room.SUPPLY;
    }

    @Override
    public boolean hasExit(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 7) < 1.0 / 220.0;
    }

    @Override
    public BlockPos exitPos(long seed, int cx, int cz) {
        // Local (3, 9) in the room's west wall, the same column where column places the door when
        // hasExit holds.
        return new BlockPos(cx * SIZE + 3, floor + 1, cz * SIZE + SIZE - 3);
    }

    @Override
    public boolean isDark(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 9) < 0.20;
    }

    @Override
    public BlockPos spot(long seed, int cx, int cz) {
        return new BlockPos(cx * SIZE + 1, floor + 1, cz * SIZE + 1);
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
        boolean dark = isDark(seed, cx, cz);

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f - 1, concrete);
        col[f] = s(ModBlocks.HOSPITAL_FLOOR.get());
        fill(col, c + 1, c + 2, concrete);
        col[c + 3] = s(Blocks.BEDROCK);

        // Ceiling tiles unless a light replaces them
        col[c] = s(ModBlocks.CEILING_TILE.get());
        boolean corridor = lx <= 2 || lz <= 2;
        if (corridor) {
            // Corridor lights every four blocks along the centre line
            if (!dark && ((lx == 1 && lz % 4 == 1) || (lz == 1 && lx % 4 == 1))) {
                col[c] = s(ModBlocks.FLUORESCENT_LIGHT.get());
            }
            return;
        }

        // Room perimeter with a two-block doorway on the west side
        boolean wall = lx == 3 || lz == 3 || lx == SIZE - 1 || lz == SIZE - 1;
        boolean doorway = lx == 3 && (lz == 6 || lz == 7);
        if (wall && !doorway) {
            col[f + 1] = s(ModBlocks.HOSPITAL_WALL_BAND.get());
            fill(col, f + 2, c - 1, s(ModBlocks.HOSPITAL_WALL.get()));
            // Exit door in the west wall of the room, facing the corridor
            if (lx == 3 && lz == SIZE - 3 && hasExit(seed, cx, cz)) {
                exitDoor(col, f + 1, Direction.WEST);
            }
            return;
        }
        // Doorway columns at lz 6 and 7 get nothing written from f + 1 up to the ceiling.
        if (doorway) return;

        Room room = room(seed, cx, cz);
        // Room-centre light unless dark; an operating room puts a pool light in the same spot,
        // even in dark cells.
        if (!dark && lx == 7 && lz == 7) {
            col[c] = s(ModBlocks.FLUORESCENT_LIGHT.get());
        }

        switch (room) {
            case WARD -> {
                // Rows of beds with their heads toward the middle of the room
                if ((lz == 5 || lz == 7 || lz == 9) && (lx == 5 || lx == 6)) {
                    // Heads sit at lx 6 and 8, flanking the free lx 7 aisle; FACING points from
                    // foot to head, so the west beds face east and the east beds face west.
                    BedPart part = lx == 6 ? BedPart.HEAD : BedPart.FOOT;
                    col[f + 1] = s(Blocks.WHITE_BED)
                        .setValue(BedBlock.FACING, Direction.EAST)
                        .setValue(BedBlock.PART, part);
                } else if ((lz == 5 || lz == 7 || lz == 9) && (lx == 8 || lx == 9)) {
                    BedPart part = lx == 8 ? BedPart.HEAD : BedPart.FOOT;
                    col[f + 1] = s(Blocks.WHITE_BED)
                        .setValue(BedBlock.FACING, Direction.WEST)
                        .setValue(BedBlock.PART, part);
                }
            }
            case EMPTY -> {
                // Only the corner at local (10, 10), just inside the east and south walls, may get
                // a crate, on a 10% roll.
                if (lx == SIZE - 2 && lz == SIZE - 2 && Hash.rnd(seed, cx, cz, 60) < 0.1) {
                    col[f + 1] = crate();
                }
            }
            case OPERATING -> {
                // Iron operating table under a lamp, and a monitor on a stand
                if (lx == 7 && lz == 7) {
                    col[f + 1] = s(Blocks.IRON_BLOCK);
                    col[c] = s(ModBlocks.POOL_LIGHT.get());
                }
                // Monitor on a concrete stand at local (9, 5), its screen facing west into the
                // room.
                if (lx == SIZE - 3 && lz == 5) {
                    col[f + 1] = s(Blocks.WHITE_CONCRETE);
                    col[f + 2] = facing(s(ModBlocks.CRT_TV.get()), Direction.WEST);
                }
            }
            case SUPPLY -> {
                if (lx == SIZE - 2 && lz >= 5 && lz <= SIZE - 3) {
                    // The shelf runs along lz 5..9 at lx 10, just inside the east wall; at lz 7 a
                    // crate replaces the white concrete base under the box.
                    col[f + 1] = lz == SIZE / 2 + 1 ? crate() : s(Blocks.WHITE_CONCRETE);
                    col[f + 2] = s(ModBlocks.CARDBOARD_BOX.get());
                }
            }
        }
    }
}
