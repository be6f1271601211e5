// Stand-in for Minecraft's GameTestHelper: a test's view of its area in the level, positions relative to the origin.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    boolean succeeded;

    GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() { return level; }

    public void succeed() { succeeded = true; }

    public <E extends Entity> E spawn(EntityType<E> type, BlockPos pos) {
        E entity = type.create(level);
        if (entity == null) throw new GameTestAssertException("Cannot spawn " + type);
        entity.moveTo(origin.getX() + pos.getX() + 0.5, origin.getY() + pos.getY(), origin.getZ() + pos.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(entity);
        return entity;
    }
}
