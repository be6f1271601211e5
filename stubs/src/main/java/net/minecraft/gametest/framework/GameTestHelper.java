// Stand-in for Minecraft's GameTestHelper: a test's view of its area in the level, positions relative to the origin.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() { return level; }

    public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative.getX(), relative.getY(), relative.getZ()); }

    public void succeed() { succeeded = true; }

    public boolean hasSucceeded() { return succeeded; }

    public void fail(String message) { throw new GameTestAssertException(message); }

    public <E extends Entity> E spawn(EntityType<E> type, BlockPos pos) {
        E entity = type.create(level);
        if (entity == null) throw new GameTestAssertException("Cannot spawn " + type);
        BlockPos at = absolutePos(pos);
        entity.moveTo(at.getX() + 0.5, at.getY(), at.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(entity);
        return entity;
    }

    public void setBlock(BlockPos pos, BlockState state) { level.setBlock(absolutePos(pos), state, 3); }

    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(absolutePos(pos)); }
}
