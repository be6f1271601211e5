// Stand-in for Minecraft's VoxelShape: a block's shape as one box in block space, or nothing.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    @Nullable private final AABB box;

    VoxelShape(@Nullable AABB box) { this.box = box; }

    public boolean isEmpty() { return box == null; }

    public AABB bounds() {
        if (box == null) throw new UnsupportedOperationException("No bounds for empty shape.");
        return box;
    }
}
