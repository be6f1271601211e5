// Stand-in for Minecraft's LevelChunk: a level's chunk; block entities made on demand.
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

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        BlockState state = getBlockState(pos);
        if (be == null && state.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(pos.immutable(), state)) != null) {
            be.setLevel(level);
            blockEntities.put(be.getBlockPos(), be);
        }
        return be;
    }
}
