package com.jaldetec.world;

import com.jaldetec.block.ExitDoorBlock;
import com.jaldetec.registry.ModBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * One zone's geometry, as pure functions of the seed and cell or block
 * coordinates. The floor block sits at world Y = {@link #floor}; columns are
 * {@link #HEIGHT} blocks tall.
 */
public abstract class Layout {
  /**
   * Column arrays have this length and are indexed by world Y from 0.
   */
  public static final int HEIGHT = 128;

  public final int floor;
  public final int cell;

  /**
   * cell is the cell edge in blocks. cellOf and nearestExit divide by it, so it must match the
   * subclass's own cell math.
   */
  protected Layout(int floor, int cell) {
    this.floor = floor;
    this.cell = cell;
  }

  /** Fill one column; null entries are left as they are. */
  public abstract void column(long seed, int x, int z, BlockState[] col);

  /** A floor-level block position in this cell. */
  public abstract BlockPos spot(long seed, int cx, int cz);

  public abstract boolean hasExit(long seed, int cx, int cz);

  public abstract BlockPos exitPos(long seed, int cx, int cz);

  public boolean isDark(long seed, int cx, int cz) {
    return false;
  }

  /** Whether this cell is flooded. */
  public boolean isWet(long seed, int cx, int cz) {
    return false;
  }

  /** Where the water of a wet cell sits, or null. */
  @Nullable
  public BlockPos waterSpot(long seed, int cx, int cz) {
    return null;
  }

  /**
   * Rounds toward negative infinity: block -1 is in cell -1, not cell 0.
   */
  public int cellOf(int blockCoord) {
    return Math.floorDiv(blockCoord, cell);
  }

  /**
   * Nearest exit in a ±radius-cell window around a block position, by squared
   * block distance. Null if none in range.
   */
  @Nullable
  public BlockPos nearestExit(long seed, BlockPos from, int radiusCells) {
    int ox = cellOf(from.getX());
    int oz = cellOf(from.getZ());
    BlockPos best = null;
    double bestD = Double.MAX_VALUE;
    // Scans (2r + 1)^2 cells, e.g. 25 for r = 2. A negative radius scans nothing and returns null.
    for (int dx = -radiusCells; dx <= radiusCells; dx++) {
      for (int dz = -radiusCells; dz <= radiusCells; dz++) {
        if (hasExit(seed, ox + dx, oz + dz)) {
          BlockPos p = exitPos(seed, ox + dx, oz + dz);
          double d = p.distSqr(from);
          // The strict < keeps the first of several equally near exits, in dx-then-dz order.
          if (d < bestD) {
            bestD = d;
            best = p;
          }
        }
      }
    }
    return best;
  }

  /**
   * The range is inclusive and clamped to the array. If y0 > y1, nothing is written.
   */
  protected static void fill(BlockState[] col, int y0, int y1, BlockState state) {
    for (int y = Math.max(0, y0); y <= Math.min(col.length - 1, y1); y++) {
      col[y] = state;
    }
  }

  protected static BlockState s(Block block) {
    return block.defaultBlockState();
  }

  /**
   * Never negative: mod(-1, 10) is 9.
   */
  protected static int mod(int v, int m) {
    return Mth.positiveModulo(v, m);
  }

  protected static BlockState crate() {
    return ModBlocks.SUPPLY_CRATE.get().defaultBlockState();
  }

  protected static BlockState door(Block door, Direction facing, boolean upper) {
    return door.defaultBlockState()
        .setValue(DoorBlock.FACING, facing)
        .setValue(DoorBlock.HALF, upper ? DoubleBlockHalf.UPPER : DoubleBlockHalf.LOWER);
  }

  /**
   * Writes y and y + 1, so y must be below col.length - 1.
   */
  protected static void exitDoor(BlockState[] col, int y, Direction facing) {
    BlockState door = facing(s(ModBlocks.EXIT_DOOR.get()), facing);
    col[y] = door;
    col[y + 1] = door.setValue(ExitDoorBlock.TOP, true);
  }

  /**
   * setValue throws if the state has no horizontal FACING property.
   */
  protected static BlockState facing(BlockState state, Direction dir) {
    return state.setValue(HorizontalDirectionalBlock.FACING, dir);
  }
}
