package com.jaldetec.world;

import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

/**
 * Mall layout. Each 20x20 cell has an 8x8 court in its low corner, a hallway
 * running along each axis from it, and a shop filling the remaining quadrant.
 *
 *   court    fountain / food-court tables / kiosk / planter (varied by cell)
 *   hallways terrazzo with a skylight strip and sparse planters and basins
 *   shop     clothing / electronics / books / toys / food / shoes / arcade /
 *            vending / shuttered / dark, with glass fronts facing the halls.
 */
public class MallLayout extends Layout {

    /**
     * Each cell is SIZE x SIZE. The court and both hallways are HALL wide, which leaves a 12x12
     * shop quadrant at lx, lz 8..19. Each hallway runs to the cell edge and meets the next cell's
     * court, so the promenade forms an unbroken grid.
     */
    private static final int SIZE = 20, HALL = 8;
    /**
     * The promenade ceiling is CEIL above the floor. The shop ceiling is lower, at STORE_CEIL
     * above the floor.
     */
    private static final int CEIL = 10, STORE_CEIL = 5;

    enum Store { CLOTHING, ELECTRONICS, BOOKS, TOYS, FOOD, SHOES, ARCADE, VENDING, SHUTTERED, DARK }
    enum Court { FOUNTAIN, FOOD_COURT, KIOSK, PLANTER }

    public MallLayout() { super(32, SIZE); }

    /**
     * Other cells pick uniformly, and SHOES can come up there too. SHOES places nothing at ix =
     * 10, so the column just inside the exit door (lx 18, lz 14) stays open; a VENDING wall would
     * fill it.
     */
    Store store(long seed, int cx, int cz) {
        // cells with an exit always get a shoe shop
        if (hasExit(seed, cx, cz)) return Store.SHOES;
        Store[] s = Store.values();
        return s[Hash.pick(seed, cx, cz, 5, s.length)];
    }

    Court court(long seed, int cx, int cz) {
        Court[] c = Court.values();
        return c[Hash.pick(seed, cx, cz, 6, c.length)];
    }

    @Override public boolean hasExit(long seed, int cx, int cz) {
        // About one cell in 90 gets an exit.
        return Hash.rnd(seed, cx, cz, 7) < 1.0 / 90.0;
    }

    /**
     * This must match the lx == SIZE - 1, lz == 14 check in column(), or the door gets built
     * somewhere other than the reported spot.
     */
    @Override public BlockPos exitPos(long seed, int cx, int cz) {
        // in the shop's far back wall, on the east edge of the cell
        return new BlockPos(cx * SIZE + SIZE - 1, floor + 1, cz * SIZE + 14);
    }

    /**
     * lx 7, lz 1 is outside the inner 2..5 square and off the food-court columns lx 2 and 5, so no
     * court feature ever occupies it.
     */
    @Override public BlockPos spot(long seed, int cx, int cz) {
        // inside the court, just above the floor
        return new BlockPos(cx * SIZE + 7, floor + 1, cz * SIZE + 1);
    }

    @Override
    public void column(long seed, int x, int z, BlockState[] col) {
        int cx = Math.floorDiv(x, SIZE), cz = Math.floorDiv(z, SIZE);
        int lx = mod(x, SIZE), lz = mod(z, SIZE);
        // col must reach index ceil + 3. It gets bedrock at 0 and ceil + 3, with concrete below
        // the floor and in the two blocks above the ceiling.
        int f = floor, ceil = floor + CEIL;

        BlockState tile = s(ModBlocks.LIMINAL_CONCRETE.get());
        BlockState wall = s(ModBlocks.STOREFRONT_WALL.get());

        col[0] = s(Blocks.BEDROCK);
        fill(col, 1, f - 1, tile);
        col[ceil + 3] = s(Blocks.BEDROCK);
        fill(col, ceil + 1, ceil + 2, tile);

        boolean corridorW = lx < HALL && lz >= HALL;     // hallway running along z
        boolean corridorE = lz < HALL && lx >= HALL;     // hallway running along x
        boolean inCourt   = lx < HALL && lz < HALL;      // court

        if (inCourt || corridorW || corridorE) {
            // both hallways and the court read as open promenade
            col[f] = s(ModBlocks.TERRAZZO.get());
            // Across 3 and 4 is the centre pair of an 8-wide hall. In the court only the 2x2
            // centre is lit, directly over the fountain spout, kiosk or tree.
            boolean sky = corridorW && (lx == 3 || lx == 4) || corridorE && (lz == 3 || lz == 4)
                    || inCourt && (lx == 3 || lx == 4) && (lz == 3 || lz == 4);
            col[ceil] = sky
                    ? s(ModBlocks.POOL_LIGHT.get())      // skylight strip down the middle
                    : s(ModBlocks.CEILING_TILE.get());
            if (inCourt) { courtFeature(seed, cx, cz, lx, lz, col); return; }

            // hallway clutter (sparse)
            int across = corridorW ? lx : lz; // position across the hall
            int along  = corridorW ? lz : lx; // position along the hall
            // Only the rows one in from each side get clutter. Taking along mod 6, a planter goes
            // at 2 and a possible basin at 4; for example, the z-running hall gets planters at lz
            // 8 and 14.
            if (across == 1 || across == HALL - 2) {     // near either side of the hall
                int role = mod(along, 6);
                double r = Hash.rnd(seed, x, z, corridorW ? 16 : 17);
                if (role == 2) {
                    // If r is below 0.5 the planter is a bare slab. Otherwise it is dirt with a
                    // dead bush up to 0.75 and a fern above that; for example, r = 0.6 gives dirt
                    // with a dead bush.
                    col[f + 1] = (r < 0.5) ? s(Blocks.SPRUCE_SLAB) : s(Blocks.COARSE_DIRT); // planter
                    if (r >= 0.5) col[f + 2] = (r < 0.75) ? s(Blocks.DEAD_BUSH) : s(Blocks.FERN);
                } else if (role == 4 && r < 0.3) {
                    // Basins appear at about 30% of role-4 spots.
                    col[f + 1] = s(Blocks.CAULDRON);     // basin
                }
            }
            return;
        }

        // ---- storefront quadrant ----
        Store st = store(seed, cx, cz);
        // With STORE_CEIL 5 and CEIL 10, the shop ceiling is at f + 5, and f + 6..f + 9 is solid
        // shell up to the promenade ceiling height.
        int midCeil = f + STORE_CEIL; // shop ceiling is lower than the promenade
        col[f] = s(ModBlocks.TERRAZZO.get());
        fill(col, midCeil + 1, ceil - 1, tile);          // upper shop shell

        // Glass only on the two hall-facing sides; the far edges are solid wall.
        boolean front = lx == HALL || lz == HALL;
        boolean back = lx == SIZE - 1 || lz == SIZE - 1;
        boolean shuttered = st == Store.SHUTTERED;
        boolean dark = st == Store.DARK || shuttered;
        // This runs after the shell fill, so on edge columns the tile above the shop ceiling is
        // replaced with wall.
        if (front || back) fill(col, midCeil, ceil - 1, wall);
        // back is tested before front, so columns where a front edge meets a back edge (e.g. lx 8,
        // lz 19) are solid wall.
        if (back) {
            fill(col, f + 1, midCeil - 1, wall);
            // The door is placed after the wall fill, so it replaces wall blocks instead of being
            // covered by them.
            if (lx == SIZE - 1 && lz == 14 && hasExit(seed, cx, cz))
                exitDoor(col, f + 1, Direction.WEST);
            return;
        }

        if (front) {
            // This gives a two-column opening at 12..13 on each hall-facing side.
            boolean doorway = (lx == HALL && (lz == 12 || lz == 13))
                           || (lz == HALL && (lx == 12 || lx == 13));
            if (doorway) {
                if (shuttered) fill(col, f + 1, f + 3, s(Blocks.IRON_BARS));
                // else: an open, doorless entrance
            } else if (shuttered) {
                fill(col, f + 1, f + 3, wall);
            } else {
                col[f + 1] = wall;
                fill(col, f + 2, f + 3, s(Blocks.GLASS));
            }
            // sign band above the shop front
            BlockState[] signC = {
                s(Blocks.RED_CONCRETE), s(Blocks.BLUE_CONCRETE), s(Blocks.GREEN_CONCRETE),
                s(Blocks.ORANGE_CONCRETE), s(Blocks.PURPLE_CONCRETE), s(Blocks.CYAN_CONCRETE)};
            // lit shops get neon over the entrance instead of the painted sign
            BlockState[] neons = {s(ModBlocks.NEON_PINK.get()), s(ModBlocks.NEON_BLUE.get()), s(ModBlocks.NEON_GREEN.get())};
            int along = (lx == HALL) ? lz : lx; // storefront-side coordinate
            // The neon span 11..14 covers the doorway plus one column on either side. Both picks
            // hash only cx and cz, so a cell's whole sign band shares one colour. Dark and
            // shuttered shops never get neon.
            col[f + 4] = !dark && along >= 11 && along <= 14
                    ? neons[Hash.pick(seed, cx, cz, 12, neons.length)]
                    : signC[Hash.pick(seed, cx, cz, 13, signC.length)];
            return;                                       // front face = wall/glass, not interior
        }

        // interior of the shop
        col[f] = (st == Store.CLOTHING || st == Store.BOOKS || st == Store.SHOES) ? s(Blocks.SPRUCE_PLANKS)
                : (st == Store.TOYS || st == Store.ARCADE) ? s(ModBlocks.MALL_CARPET.get())
                : s(ModBlocks.TERRAZZO.get());

        // ceiling panel grid; dark shops get no lights
        int ix = lx - HALL, iz = lz - HALL;
        // ix and iz run 1..10 inside the walls, and the 4/8 grid gives four panels per lit shop.
        col[midCeil] = (!dark && (ix == 4 || ix == 8) && (iz == 4 || iz == 8))
                ? s(ModBlocks.FLUORESCENT_LIGHT.get()) : s(ModBlocks.CEILING_TILE.get());

        // occasional crate in the back corner
        if (ix == SIZE - HALL - 2 && iz == SIZE - HALL - 2 && Hash.rnd(seed, cx, cz, 60) < 0.12) {
            // ix = iz = 10 is lx, lz 18, the column beside both back walls; about 12% of shops get
            // a crate. The return keeps fixtures out of that column.
            col[f + 1] = crate();
            return;
        }

        // garment colours
        BlockState[] garments = { s(Blocks.RED_WOOL), s(Blocks.BLUE_WOOL), s(Blocks.WHITE_WOOL),
                                  s(Blocks.BLACK_WOOL), s(Blocks.PINK_WOOL), s(Blocks.LIGHT_GRAY_WOOL) };
        // per-type fixtures
        switch (st) {
            // Arrow cases never fall through, so each return only ends column() early.
            case CLOTHING -> {       // rows of clothing racks along the center lanes
                if ((iz == 3 || iz == 6 || iz == 9) && ix >= 2 && ix <= 8) {
                    col[f + 1] = s(Blocks.IRON_BARS);        // rail
                    col[f + 2] = garments[Hash.pick(seed, x, z, 20, garments.length)]; // garment
                    return;
                }
            }
            case ELECTRONICS -> {    // a wall of dead screens
                if (ix == 9 && iz >= 2 && iz <= 9) {
                    // The screens face west, toward the lx = 8 front.
                    col[f + 1] = s(Blocks.SMOOTH_QUARTZ_SLAB).setValue(SlabBlock.TYPE, SlabType.TOP);
                    col[f + 2] = facing(s(ModBlocks.CRT_TV.get()), Direction.WEST);
                    // Even iz gets a second screen stacked on top.
                    if (iz % 2 == 0) col[f + 3] = facing(s(ModBlocks.CRT_TV.get()), Direction.WEST);
                    return;
                }
            }
            case BOOKS -> {          // book-shelf stacks
                if ((ix == 3 || ix == 6 || ix == 9)
                        && iz >= 2 && iz <= 9) {
                    fill(col, f + 1, f + 3, s(Blocks.BOOKSHELF));
                    return;
                }
            }
            case TOYS -> {           // display plinths with a few color blocks as boxes
                if ((iz == 3 || iz == 7) && ix >= 2 && ix <= 9) {
                    col[f + 1] = s(Blocks.WHITE_CONCRETE);   // display plinth
                    BlockState[] boxes = { s(Blocks.RED_CONCRETE), s(Blocks.YELLOW_CONCRETE),
                                           s(Blocks.LIME_WOOL), s(Blocks.LIGHT_BLUE_WOOL) };
                    if (Hash.rnd(seed, x, z, 21) < 0.7)
                        col[f + 2] = boxes[Hash.pick(seed, x, z, 22, boxes.length)];
                    return;
                }
            }
            case FOOD -> {           // counter, furnace/iron back band and small tables
                // The counter is at ix 6. The back band is at ix 9, with a furnace every third iz.
                // Table tops sit at ix 1 and 4 wherever iz is 1, 4, 7 or 10.
                if (ix == HALL - 2 && iz >= 2 && iz <= 9)
                    col[f + 1] = s(Blocks.SMOOTH_QUARTZ);
                if (ix == 9 && iz >= 2 && iz <= 9)
                    col[f + 1] = (iz % 3 == 0) ? s(Blocks.FURNACE) : s(Blocks.IRON_BLOCK);
                if (ix <= HALL - 3 && iz % 3 == 1 && ix % 3 == 1)
                    col[f + 1] = s(Blocks.SPRUCE_SLAB).setValue(SlabBlock.TYPE, SlabType.TOP);
                return;
            }
            case SHOES -> {          // shelving with shoe boxes + a row of stair seats
                if (ix == 9 && iz >= 2 && iz <= 9) {
                    col[f + 1] = s(Blocks.SPRUCE_PLANKS);
                    col[f + 2] = s(ModBlocks.CARDBOARD_BOX.get());
                    col[f + 3] = s(Blocks.SPRUCE_PLANKS);   // shelf top
                }
                // The stair seats run along ix 4, iz 3..7.
                if (ix == 4 && iz >= 3 && iz <= 7)
                    col[f + 1] = s(Blocks.SPRUCE_STAIRS).setValue(StairBlock.FACING, Direction.WEST);
                return;
            }
            case ARCADE -> {         // cabinet rows: black base + screen
                // Cabinets stand at ix 2 and 8 on even iz, with screens facing each other across
                // the aisle.
                if ((ix == 2 || ix == 8) && iz >= 2 && iz <= 9
                        && iz % 2 == 0) {
                    col[f + 1] = s(Blocks.BLACK_CONCRETE);    // cabinet base
                    col[f + 2] = facing(s(ModBlocks.CRT_TV.get()),
                            ix == 2 ? Direction.EAST : Direction.WEST);
                    return;
                }
            }
            case VENDING -> {        // a vending-machine wall
                // ix 10 is the last interior row, against the lx = 19 back wall.
                if (ix == 10 && iz >= 2 && iz <= 9) {
                    col[f + 1] = facing(s(ModBlocks.VENDING_MACHINE.get()), Direction.WEST);
                    return;
                }
            }
            default -> { /* shuttered and dark shops stay empty */ }
        }

    }

    // ---------------- court, 8x8 ----------------
    private void courtFeature(long seed, int cx, int cz, int lx, int lz, BlockState[] col) {
        int f = floor;
        // inner is the 4x4 centre, lx, lz 2..5. Court columns outside it stay open floor for every
        // feature except the food-court seats.
        boolean inner = lx >= 2 && lx <= 5 && lz >= 2 && lz <= 5;
        Court c = court(seed, cx, cz);
        switch (c) {
            case FOUNTAIN -> { // fountain basin
                // break leaves the switch, so outer court columns keep plain terrazzo.
                if (!inner) break;
                if (lx >= 3 && lx <= 4 && lz >= 3 && lz <= 4) { // center spout
                    // Water replaces the terrazzo floor, and the water at f + 3 on top of the
                    // pillars forms the spout.
                    col[f]     = s(Blocks.WATER);
                    col[f + 1] = s(Blocks.QUARTZ_PILLAR);
                    col[f + 2] = s(Blocks.QUARTZ_PILLAR);
                    col[f + 3] = s(Blocks.WATER);
                } else {                                       // basin rim ring
                    col[f] = s(Blocks.WATER);
                    col[f + 1] = s(Blocks.SMOOTH_QUARTZ_SLAB);
                }
            }
            case FOOD_COURT -> { // food-court tables with seats beside them
                // This case has no inner check. Tables sit at the four corners of the inner
                // square, and the seats at lz 1, 3, 4 and 6 flank each table on both z sides, so
                // lz 1 and 6 fall outside inner.
                boolean corner = (lx == 2 || lx == 5) && (lz == 2 || lz == 5);
                if (corner) {
                    col[f + 1] = s(Blocks.SMOOTH_QUARTZ_SLAB)
                            .setValue(SlabBlock.TYPE, SlabType.TOP);
                } else if ((lx == 2 || lx == 5) && (lz == 1 || lz == 3 || lz == 4 || lz == 6)) {
                    col[f + 1] = s(Blocks.RED_TERRACOTTA);
                }
            }
            case KIOSK -> { // the lone information kiosk
                if (!inner) break;
                if (lx >= 3 && lx <= 4 && lz >= 3 && lz <= 4) {
                    col[f + 1] = s(Blocks.WHITE_CONCRETE);
                    col[f + 2] = s(ModBlocks.NEON_PINK.get()); // lit screen
                } else {
                    col[f + 1] = s(Blocks.SMOOTH_QUARTZ);
                }
            }
            case PLANTER -> { // planter island with a small tree
                if (!inner) break;
                // The ring is set first, and the centre 2x2 then overwrites f + 1 with dirt.
                col[f + 1] = s(Blocks.STONE_BRICKS);          // island base ring
                if (lx >= 3 && lx <= 4 && lz >= 3 && lz <= 4) {
                    col[f + 1] = s(Blocks.COARSE_DIRT);
                    col[f + 2] = s(Blocks.DARK_OAK_LOG);
                    col[f + 3] = s(Blocks.DARK_OAK_LOG);
                    col[f + 4] = s(Blocks.DARK_OAK_LOG);
                    // PERSISTENT keeps the leaves from decaying.
                    col[f + 5] = s(Blocks.DARK_OAK_LEAVES).setValue(LeavesBlock.PERSISTENT, true);
                    col[f + 6] = s(Blocks.DARK_OAK_LEAVES).setValue(LeavesBlock.PERSISTENT, true);
                }
            }
        }
    }
}
