// Stand-in for Minecraft's LevelChunk: a chunk that belongs to a level; block entities appear when first asked for.
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level);
        this.level = level;
    }

    public Level getLevel() { return level; }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        if (be == null) {
            BlockState state = getBlockState(pos);
            if (state.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(pos.immutable(), state)) != null) {
                be.setLevel(level);
                setBlockEntity(be);
            }
        }
        return be;
    }
}
