// Stand-in for Minecraft's Direction: the six block faces.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final List<Direction> BY_2D = List.of(SOUTH, WEST, NORTH, EAST);
    private final Vec3i normal;

    Direction(int x, int y, int z) { normal = new Vec3i(x, y, z); }

    public int get3DDataValue() { return ordinal(); }
    public static Direction from3DDataValue(int v) { return values()[Math.abs(v % 6)]; }
    public static Direction fromYRot(double yRot) { return BY_2D.get((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
    public Vec3i getNormal() { return normal; }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public Axis getAxis() { return getStepX() != 0 ? Axis.X : getStepY() != 0 ? Axis.Y : Axis.Z; }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    public float toYRot() { return (BY_2D.indexOf(this) & 3) * 90.0F; }
    /**
     * For UP or DOWN, indexOf gives -1, so this returns SOUTH, where Minecraft throws an
     * IllegalStateException.
     */
    public Direction getClockWise() { return BY_2D.get((BY_2D.indexOf(this) + 1) & 3); }

    public enum Axis { X, Y, Z }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}
