package com.jaldetec.world;

import com.jaldetec.block.ExitDoorBlock;
import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A parking garage: bays with pillars at their corners, rows of parked cars
 * and sodium lights. Exits are doors in the west wall of a bay.
 */
public class GarageLayout extends Layout {

    private static final int SIZE = 12;
    private static final int CEIL = 4;      // ceiling height above the floor

    public GarageLayout() {
        super(32, SIZE);
    }

    @Override
    public boolean hasExit(long seed, int cx, int cz) {
        // About one cell in 220 holds an exit.
        return Hash.rnd(seed, cx, cz, 7) < 1.0 / 220.0;
    }

    @Override
    public BlockPos exitPos(long seed, int cx, int cz) {
        // Local (0, 8) is the door column in the west wall.
        return new BlockPos(cx * SIZE, floor + 1, cz * SIZE + 8);
    }

    @Override
    public boolean isDark(long seed, int cx, int cz) {
        return Hash.rnd(seed, cx, cz, 9) < 0.30;
    }

    private boolean wallX(long seed, int cx, int cz) {
        // Exit cells always get a west wall, since the door is set into it.
        return hasExit(seed, cx, cz) || Hash.rnd(seed, cx, cz, 1) < 0.18;
    }

    @Override
    public BlockPos spot(long seed, int cx, int cz) {
        // Local (6, 8) lies under the sodium lamps and clear of the pillar, the wall and the stall
        // rows.
        return new BlockPos(cx * SIZE + SIZE / 2, floor + 1, cz * SIZE + SIZE * 2 / 3);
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
        fill(col, 1, f - 1, concrete);
        col[f] = s(ModBlocks.ASPHALT.get());
        // the ceiling: three layers of concrete capped with bedrock
        fill(col, c, c + 2, concrete);
        col[c + 3] = s(Blocks.BEDROCK);

        // Support pillar and its base where cells meet
        if (lx <= 1 && lz <= 1) {
            // The pillar covers local 0..1 by 0..1. It returns before the wall check, so it takes
            // over the wall's corner.
            fill(col, f + 2, c - 1, s(ModBlocks.GARAGE_PILLAR.get()));
            col[f + 1] = s(ModBlocks.GARAGE_PILLAR_BASE.get());
            return;
        }

        // West wall of the bay, holding the exit door
        if (lx == 0 && wallX(seed, cx, cz)) {
            // The door sits at lz 8, outside the opening at lz 3..6.
            if (lz == 8 && hasExit(seed, cx, cz)) {
                BlockState door = facing(s(ModBlocks.EXIT_DOOR.get()), Direction.EAST);
                col[f + 1] = door;
                col[f + 2] = door.setValue(ExitDoorBlock.TOP, true);
                fill(col, f + 3, c - 1, concrete);
                return;
            }
            // the wall leaves an opening at lz 3..6
            if (lz < 3 || lz > 6) {
                fill(col, f + 1, c - 1, concrete);
                return;
            }
        }

        if (lx == 2 && lz == 1 && Hash.rnd(seed, cx, cz, 60) < 0.04) {
            col[f + 1] = crate();
        }

        // Sodium lamp in the ceiling, plain concrete in dark cells
        if (lx == SIZE / 2 && (lz == 8 || lz == 9)) {
            col[c] = isDark(seed, cx, cz) ? concrete : s(ModBlocks.SODIUM_LIGHT.get());
        }

        // Parking stalls: painted lines every third column, cars in some stalls
        if (lz >= 2 && lz <= 5) {
            if (lx % 3 == 0) {
                col[f] = s(ModBlocks.PAINTED_ASPHALT.get());
            } else {
                // Stall numbers: lx 1-2 → 0, 4-5 → 1, 7-8 → 2, 10-11 → 3.
                int stall = lx / 3;
                // stall stays below 7, so cx * 7 + stall gives each stall its own hash key. Both
                // columns of a stall roll the same, making cars two blocks wide.
                if (Hash.rnd(seed, cx * 7 + stall, cz, 40) < 0.28) {
                    car(seed, cx * 7 + stall, cz, lz, col);
                }
            }
        }
    }

    /** A parked car: a painted body block with black glass above its
     *  middle two rows. */
    private void car(long seed, int stall, int cz, int lz, BlockState[] col) {
        BlockState[] paint = {
            s(Blocks.WHITE_CONCRETE), s(Blocks.GRAY_CONCRETE),
            s(Blocks.RED_TERRACOTTA), s(Blocks.BLUE_TERRACOTTA),
            s(Blocks.GREEN_TERRACOTTA), s(Blocks.BLACK_CONCRETE)
        };
        // Colour is hashed on the stall, not the column, so both halves of a car match.
        col[floor + 1] = paint[Hash.pick(seed, stall, cz, 41, paint.length)];
        // Glass sits on lz 3..4 of the four-long body at lz 2..5.
        boolean middle = lz == 3 || lz == 4;
        if (middle) col[floor + 2] = s(Blocks.BLACK_STAINED_GLASS);
    }
}
