// Stand-in for Minecraft's VoxelShape: a block's shape: one box or nothing (also Shapes).
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    public static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1), EMPTY = new VoxelShape(null);
    @Nullable private final AABB box;

    private VoxelShape(@Nullable AABB box) { this.box = box; }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(new AABB(x1, y1, z1, x2, y2, z2)); }

    public boolean isEmpty() { return box == null; }
    /**
     * Gives null when empty; Minecraft throws.
     */
    public AABB bounds() { return box; }
}
