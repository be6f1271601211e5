package com.jaldetec.world;

import com.jaldetec.block.ExitDoorBlock;
import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * Endless narrow corridors. The floor is carpet, the walls wallpaper, every
 * few blocks a door in a continuous wall. Some cells connect sideways. Some
 * cells are dark.
 *
 * Geometry: each cell has a passage along X on local z [4..6]; connector
 * cells add a passage along Z on local x [4..6].
 */
public class HotelLayout extends Layout {
  private static final int SIZE = 10;
  private static final int CEIL = 4;

  public HotelLayout() {
    super(32, SIZE);
  }

  @Override
  public boolean hasExit(long seed, int cx, int cz) {
    // About one cell in 260 has an exit.
    return Hash.rnd(seed, cx, cz, 7) < 1.0 / 260.0;
  }

  /**
   * Must match the lx == 1, lz == 3 door in column(). Local z 3 lies just north of the X passage,
   * so that wall's open side is SOUTH, and the door's lower half is at floor + 1.
   */
  @Override
  public BlockPos exitPos(long seed, int cx, int cz) {
    // Lower half of the exit door placed in column().
    return new BlockPos(cx * SIZE + 1, floor + 1, cz * SIZE + 3);
  }

  @Override
  public boolean isDark(long seed, int cx, int cz) {
    return Hash.rnd(seed, cx, cz, 9) < 0.20;
  }

  private boolean connector(long seed, int cx, int cz) {
    return Hash.rnd(seed, cx, cz, 2) < 0.3;
  }

  @Override
  public BlockPos spot(long seed, int cx, int cz) {
    // Local (2, 5) lies in the X passage, which every cell has, so this spot is always open, one
    // block above the carpet.
    return new BlockPos(cx * SIZE + 2, floor + 1, cz * SIZE + 5);
  }

  private boolean open(long seed, int x, int z) {
    int cx = Math.floorDiv(x, SIZE);
    int cz = Math.floorDiv(z, SIZE);
    int lx = mod(x, SIZE), lz = mod(z, SIZE);
    // Every cell opens z 4..6, so X corridors run unbroken. Neighbour lookups go through floorDiv,
    // so the connector roll comes from the cell that owns (x, z).
    boolean alongX = lz >= 4 && lz <= 6;
    // A connector's Z passage spans its whole cell. It continues only into neighbours that are
    // connectors too; otherwise it ends at their wall.
    boolean alongZ = lx >= 4 && lx <= 6 && connector(seed, cx, cz);
    return alongX || alongZ;
  }

  @Override
  public void column(long seed, int x, int z, BlockState[] col) {
    int cx = Math.floorDiv(x, SIZE);
    int cz = Math.floorDiv(z, SIZE);
    int lx = mod(x, SIZE), lz = mod(z, SIZE);

    int f = floor;
    int ceil = floor + CEIL;
    BlockState concrete = s(ModBlocks.LIMINAL_CONCRETE.get());

    // Shell: bedrock at the bottom, concrete up to the floor, concrete and
    // bedrock above the ceiling.
    col[0] = s(Blocks.BEDROCK);
    fill(col, 1, f - 1, concrete);
    fill(col, ceil + 1, ceil + 2, concrete);
    col[ceil + 3] = s(Blocks.BEDROCK);

    // Only floor and ceiling are set. f + 1 to ceil - 1 stay null, so those blocks are left as the
    // chunk already holds them.
    if (open(seed, x, z)) {
      col[f] = s(ModBlocks.HOTEL_CARPET.get());
      // Corridor ceiling.
      col[ceil] = s(ModBlocks.STOREFRONT_WALL.get());
      return;
    }

    col[f] = concrete;
    col[f + 1] = s(ModBlocks.HOTEL_WAINSCOT.get());
    fill(col, f + 2, ceil, s(ModBlocks.HOTEL_WALLPAPER.get()));

    // Features on the first wall side of this column that borders corridor.
    Direction side = open(seed, x, z + 1) ? Direction.SOUTH
        : open(seed, x, z - 1) ? Direction.NORTH
            : open(seed, x + 1, z) ? Direction.EAST
                : open(seed, x - 1, z) ? Direction.WEST : null;
    // No open neighbour means an interior wall with no features.
    if (side == null)
      return;
    // North and south walls run along X, so features are counted by lx; east and west walls by lz.
    int along = side.getAxis() == Direction.Axis.Z ? lx : lz;

    // Exit door at a fixed spot on the south-facing wall of the cell.
    if (side == Direction.SOUTH && lx == 1 && lz == 3 && hasExit(seed, cx, cz)) {
      BlockState door = facing(s(ModBlocks.EXIT_DOOR.get()), Direction.SOUTH);
      col[f + 1] = door;
      col[f + 2] = door.setValue(ExitDoorBlock.TOP, true);
      // Returning here stops the regular door rule, which also matches along == 1, from
      // overwriting the exit door.
      return;
    }

    // Rare supply crate next to the exit spot.
    if (side == Direction.SOUTH && lx == 2 && Hash.rnd(seed, cx, cz, 60) < 0.03) {
      // At lx 2 only lz 3 has the passage to the south, so the crate sits one block east of the
      // exit door. It uses its own roll, not hasExit, so it can appear without an exit.
      col[f + 1] = crate();
      return;
    }

    // Doors every 5 blocks along the wall run, sconces between them unless
    // the cell is dark.
    if (mod(along, 5) == 1) {
      BlockState door = s(Blocks.DARK_OAK_DOOR).setValue(DoorBlock.FACING, side.getOpposite());
      col[f + 1] = door.setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER);
      col[f + 2] = door.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER);
    } else if (mod(along, 5) == 3 && !isDark(seed, cx, cz)) {
      col[f + 2] = s(ModBlocks.WALL_SCONCE.get());
    }
  }
}
