package com.jaldetec.world;

import com.jaldetec.block.ExitDoorBlock;
import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * A grid of streets with a lot in each cell: sidewalk around a grass yard,
 * a streetlight on the corner, and usually a house with a gabled roof.
 */
public class SuburbLayout extends Layout {
    /**
     * The lot is 24 wide. The house footprint is lx 9..19, lz 10..18, and RIDGE is 14.
     */
    private static final int SIZE = 24, HX0 = 9, HX1 = 19, HZ0 = 10, HZ1 = 18;
    private static final int RIDGE = (HZ0 + HZ1) / 2;
    private static final int WALL = 4;

    public SuburbLayout() { super(64, SIZE); }

    // ----------------------------------------------------------------
    //  Per-cell predicates (shared with column())
    // ----------------------------------------------------------------

    /** Rare per-cell exit, used as the house's front door. */
    @Override
    public boolean hasExit(long seed, int cx, int cz) { return Hash.rnd(seed, cx, cz, 7) < 1.0 / 110.0; }

    /**
     * A cell with an exit always has a house, because the exit is its front door.
     */
    private boolean hasHouse(long s, int cx, int cz) { return hasExit(s, cx, cz) || Hash.rnd(s, cx, cz, 50) < 0.86; }

    @Override
    public BlockPos exitPos(long seed, int cx, int cz) {
        // HX1 - 5 is 14, the same column as (HX0 + HX1) / 2 used for the door in column().
        return new BlockPos(cx * SIZE + HX1 - 5, floor + 1, cz * SIZE + HZ1); // the front door
    }

    // ----------------------------------------------------------------
    //  Column
    // ----------------------------------------------------------------

    /** Spawn spot on the street along the cell's west edge. */
    @Override
    public BlockPos spot(long seed, int cx, int cz) {
        return new BlockPos(cx * SIZE + 2, floor + 1, cz * SIZE + 12);
    }

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        int cx = Math.floorDiv(x, SIZE), cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE), lz = mod(z, SIZE);
        int f = floor;

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f - 4, s(Blocks.STONE));
        fill(col, f - 3, f - 1, s(Blocks.DIRT));

        // Each cell supplies only the street on its west and north sides. The other two sides come
        // from the neighbouring cells.
        boolean roadZ = lx <= 4, roadX = lz <= 4; // streets along the cell's west and north edges
        if (roadZ || roadX) {
            // Asphalt, with dashed centre lines away from the intersection.
            boolean line = (roadZ && !roadX && lx == 2 && mod(lz, 4) < 2) || (roadX && !roadZ && lz == 2 && mod(lx, 4) < 2);
            col[f] = s(line ? ModBlocks.PAINTED_ASPHALT.get() : ModBlocks.ASPHALT.get());
            return;
        }

        // Sidewalk between the streets and the yard.
        if (lx == 5 || lz == 5) { col[f] = s(ModBlocks.SIDEWALK.get()); if (lx == 5 && lz == 5) {
            // A sodium streetlight on the sidewalk corner.
            fill(col, f + 1, f + 5, s(Blocks.IRON_BARS));
            col[f + 6] = s(ModBlocks.SODIUM_LIGHT.get());
        } return; }

        col[f] = s(Blocks.GRASS_BLOCK);

        if (!hasHouse(seed, cx, cz)) {
            // Empty lot: just grass.
            if (Hash.rnd(seed, x, z, 51) < 0.25) col[f + 1] = s(Blocks.SHORT_GRASS);
            return;
        }

        // A path from the front door to the south edge of the lot, and a mailbox-like post.
        if (lx == (HX0 + HX1) / 2 && lz > HZ1) { col[f] = s(ModBlocks.SIDEWALK.get()); return; }
        if (lx == 11 && lz == SIZE - 2) { col[f + 1] = s(Blocks.SPRUCE_FENCE); col[f + 2] = s(Blocks.SPRUCE_PLANKS); return; }

        boolean inside = lx >= HX0 && lx <= HX1 && lz >= HZ0 && lz <= HZ1;
        if (!inside) {
            // On some lots a hedge in front of the north wall; otherwise scattered grass.
            if (lz >= HZ0 - 3 && lz <= HZ0 - 2 && lx >= HX0 - 1 && lx <= HX1 + 1
                    && Hash.rnd(seed, cx, cz, 52) < 0.5)
                col[f + 1] = s(Blocks.SPRUCE_LEAVES).setValue(LeavesBlock.PERSISTENT, true);
            else if (Hash.rnd(seed, x, z, 51) < 0.12) col[f + 1] = s(Blocks.SHORT_GRASS);
            return;
        }

        // The house: wall material and roof picked per cell.
        BlockState[] walls = {s(ModBlocks.SIDING.get()), s(ModBlocks.SIDING.get()), s(Blocks.BRICKS), s(Blocks.WHITE_TERRACOTTA)};
        BlockState wall = walls[Hash.pick(seed, cx, cz, 53, walls.length)];
        BlockState roof = Hash.rnd(seed, cx, cz, 54) < 0.7 ? s(ModBlocks.SHINGLES.get()) : s(Blocks.BROWN_TERRACOTTA);

        col[f] = s(Blocks.OAK_PLANKS);
        // At the eaves (lz 10 and 18) this is floor + 5, and at the ridge (lz 14) it is floor + 9.
        // For example, lz 12 gives floor + 7.
        int roofY = f + WALL + 1 + (WALL - Math.abs(lz - RIDGE)); // gable roof peaking at the ridge
        col[roofY] = roof;
        boolean edgeX = lx == HX0 || lx == HX1, edgeZ = lz == HZ0 || lz == HZ1;
        if (edgeX) fill(col, f + WALL + 1, roofY - 1, wall); // gable ends
        else col[f + WALL] = s(Blocks.OAK_PLANKS);           // ceiling
        if (!edgeX && !edgeZ) {
            if (lx == 10 && lz == HZ0 + 1 && Hash.rnd(seed, cx, cz, 60) < 0.3) col[f + 1] = crate();
            return;
        }

        fill(col, f + 1, f + WALL, wall);
        // Two windows on each side of every wall, never at the corners.
        boolean window = edgeZ ? (lx == 11 || lx == 12 || lx == 16 || lx == 17) : (lz == 12 || lz == 13 || lz == 15 || lz == 16);
        if (window && !(edgeX && edgeZ)) fill(col, f + 2, f + 3, s(Blocks.GLASS));

        // Front door in the middle of the south wall.
        if (lz == HZ1 && lx == (HX0 + HX1) / 2) {
            // A door's two halves are separate block states, so both are set explicitly.
            if (hasExit(seed, cx, cz)) {
                BlockState door = facing(s(ModBlocks.EXIT_DOOR.get()), Direction.SOUTH);
                col[f + 1] = door;
                col[f + 2] = door.setValue(ExitDoorBlock.TOP, true);
            } else {
                BlockState door = s(Blocks.OAK_DOOR).setValue(DoorBlock.FACING, Direction.NORTH);
                col[f + 1] = door.setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER);
                col[f + 2] = door.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER);
            }
        }
    }
}
