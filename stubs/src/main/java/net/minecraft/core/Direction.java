// Stand-in for Minecraft's Direction: the six block faces, with axes and the horizontal plane.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public enum Direction {
    DOWN(1, -1, Axis.Y, new Vec3i(0, -1, 0)),
    UP(0, -1, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(3, 2, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(2, 0, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(5, 1, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(4, 3, Axis.X, new Vec3i(1, 0, 0));

    private final int opposite, data2d;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int opposite, int data2d, Axis axis, Vec3i normal) {
        this.opposite = opposite; this.data2d = data2d; this.axis = axis; this.normal = normal;
    }

    public int get3DDataValue() { return ordinal(); }
    public static Direction from3DDataValue(int v) { return values()[Math.abs(v % 6)]; }
    public static Direction fromYRot(double yRot) { return List.of(SOUTH, WEST, NORTH, EAST).get((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
    public Vec3i getNormal() { return normal; }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public Axis getAxis() { return axis; }
    public Direction getOpposite() { return values()[opposite]; }
    public float toYRot() { return (data2d & 3) * 90.0F; }
    public String getName() { return name().toLowerCase(Locale.ROOT); }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    @Override public String toString() { return getName(); }

    public enum Axis { X, Y, Z }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}
