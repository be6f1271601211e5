package com.jaldetec.world;

import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

/**
 * Office layout. Each 12x12 cell: carpet floor, a drop ceiling with
 * fluorescent panels (none in dark cells), partition walls on the cell's
 * edges, and per-room clutter: cubicle bays (dividers, desks, occasional
 * screen), meeting rooms (table + chairs), or open rooms.
 */
public class OfficeLayout extends Layout {

    /**
     * Partitions fill f + 1..f + 3, under the ceiling at f + 4.
     */
    private static final int SIZE = 12, CEIL = 4;

    enum Room { CUBICLES, MEETING, OPEN }

    public OfficeLayout() { super(32, SIZE); }

    Room room(long seed, int cx, int cz) {
        double r = Hash.rnd(seed, cx, cz, 5);
        // Rooms split as 62% cubicles, 18% meeting and 20% open.
        return r < 0.62 ? Room.CUBICLES : r < 0.80 ? Room.MEETING : Room.OPEN;
    }

    @Override public boolean hasExit(long seed, int cx, int cz) {
        // About one cell in 240 gets an exit.
        return Hash.rnd(seed, cx, cz, 7) < 1.0 / 240.0;
    }

    @Override public BlockPos exitPos(long seed, int cx, int cz) {
        // This must match the lx == 0, lz == 6 exit check in column().
        return new BlockPos(cx * SIZE, floor + 1, cz * SIZE + 6);
    }

    @Override public boolean isDark(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 9) < 0.15; // 15% of rooms have no lights
    }

    /** Partition along the cell's lx = 0 edge; always present where the exit is. */
    private boolean wallX(long seed, int cx, int cz) {
        // This is forced on in exit cells so the door always sits in a wall. lz 6 is outside the
        // lz 4..5 gap.
        return hasExit(seed, cx, cz) || Hash.rnd(seed, cx, cz, 1) < 0.45;
    }
    /** Partition along the cell's lz = 0 edge. */
    private boolean wallZ(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 3) < 0.45;
    }

    @Override public BlockPos spot(long seed, int cx, int cz) {
        // lx, lz 11 is outside all clutter: cubicles stop at 10, the meeting table spans 3..8, and
        // the open-room blocks sit at lx 10.
        return new BlockPos(cx * SIZE + SIZE - 1, floor + 1, cz * SIZE + SIZE - 1);
    }

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        int cx = Math.floorDiv(x, SIZE), cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE), lz = mod(z, SIZE);
        int f = floor, ceil = floor + CEIL;

        BlockState tile  = s(ModBlocks.LIMINAL_CONCRETE.get());
        BlockState drywall = s(ModBlocks.STOREFRONT_WALL.get()); // partition wall
        BlockState berber = s(ModBlocks.OFFICE_CARPET.get());

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f - 1, tile);
        col[f] = berber;
        col[ceil + 3] = s(Blocks.BEDROCK);
        fill(col, ceil + 1, ceil + 2, tile);

        // grid-aligned fluorescent run (panels at x=3 and x=8 of each 12-cell)
        boolean grid = !isDark(seed, cx, cz) && (lx == 3 || lx == 8) && (lz == 3 || lz == 8);
        col[ceil] = grid ? s(ModBlocks.FLUORESCENT_LIGHT.get()) : s(ModBlocks.CEILING_TILE.get());

        // ---- partitions (only meet at the wall post at lx=lz=0) ----
        if (lx == 0 && lz == 6 && hasExit(seed, cx, cz)) {
            // exit door set into the lx = 0 wall, with wall above it
            exitDoor(col, f + 1, Direction.EAST);
            // This puts wall above the door.
            fill(col, f + 3, ceil - 1, drywall);
            return;
        }
        // Each cell builds only its own lx = 0 and lz = 0 edges, so every boundary has a single
        // owner. The post is always built.
        if (lx == 0 && lz == 0) { fill(col, f + 1, ceil - 1, drywall); return; }// corner post
        if (lx == 0 && wallX(seed, cx, cz) && (lz < 4 || lz > 5)) { // partition on the lx = 0 edge, gap at lz 4-5
            fill(col, f + 1, ceil - 1, drywall);
            return;
        }
        if (lz == 0 && wallZ(seed, cx, cz) && (lx < 7 || lx > 8)) { // partition on the lz = 0 edge, gap at lx 7-8
            fill(col, f + 1, ceil - 1, drywall);
            return;
        }

        // ---- per-room clutter ----
        // occasional crate in the corner
        if (lx == 1 && lz == 1 && Hash.rnd(seed, cx, cz, 60) < 0.05) {
            col[f + 1] = crate();
            return;
        }
        switch (room(seed, cx, cz)) {
            case CUBICLES -> {
                // This keeps bays off the perimeter rows 0..1 and 11.
                if (lx < 2 || lx > SIZE - 2 || lz < 2 || lz > SIZE - 2) return;
                // 4-cell bay grid: posts + divider segments + one desk each
                int px = (lx - 2) % 4, pz = (lz - 2) % 4;
                // With px and pz in 0..3, dividers land at (0,0), (0,1) and (1,0), an L in each
                // bay's corner, and the desk goes at (1,1). For example, lx 3, lz 3 is a desk.
                boolean divider = (px == 0 || pz == 0) && px != 2 && pz != 2;
                if (divider && !(px == 0 && pz == 3) && !(pz == 0 && px == 3)) {
                    // divider wall, two blocks high
                    fill(col, f + 1, f + 2, s(ModBlocks.CUBICLE_WALL.get()));
                } else if (px == 1 && pz == 1) {
                    col[f + 1] = s(Blocks.BIRCH_SLAB).setValue(SlabBlock.TYPE, SlabType.TOP); // desk top
                    // About 45% of desks get a screen, facing south, away from the pz = 0 divider.
                    if (Hash.rnd(seed, x, z, 61) < 0.45)
                        col[f + 2] = facing(s(ModBlocks.CRT_TV.get()), Direction.SOUTH); // screen
                }
            }
            case MEETING -> {
                // The table is 6x2 at lx 3..8, lz 5..6, with chairs on odd lx in the rows on
                // either side.
                if (lx >= 3 && lx <= 8 && lz >= 5 && lz <= 6) {
                    col[f + 1] = s(Blocks.DARK_OAK_SLAB).setValue(SlabBlock.TYPE, SlabType.TOP);
                } else if ((lz == 4 || lz == 7) && lx >= 3 && lx <= 8 && lx % 2 == 1) {
                    col[f + 1] = s(Blocks.SPRUCE_SLAB); // chairs around the table
                }
            }
            case OPEN -> {
                if (lx == 10 && lz == 10) col[f + 1] = s(Blocks.IRON_BLOCK);                // iron block
                if (lx == 10 && lz == 8) {                                                 // cooler bank
                    col[f + 1] = s(Blocks.WHITE_CONCRETE);
                    col[f + 2] = s(Blocks.LIGHT_BLUE_STAINED_GLASS);
                }
            }
        }
    }
}
