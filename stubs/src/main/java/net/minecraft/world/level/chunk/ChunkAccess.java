// Stand-in for Minecraft's ChunkAccess: a chunk's sections, heightmaps, block entities.
package net.minecraft.world.level.chunk;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class ChunkAccess implements BlockGetter {
    private final ChunkPos chunkPos;
    private final LevelChunkSection[] sections;
    private final Map<Heightmap.Types, Heightmap> heightmaps = new EnumMap<>(Heightmap.Types.class);
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final int minY, height;

    protected ChunkAccess(ChunkPos pos, LevelHeightAccessor heights) {
        this.chunkPos = pos;
        this.minY = heights.getMinBuildHeight();
        this.height = heights.getHeight();
        this.sections = new LevelChunkSection[getSectionsCount()];
        for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection();
    }

    public ChunkPos getPos() { return chunkPos; }
    public LevelChunkSection[] getSections() { return sections; }
    public LevelChunkSection getSection(int index) { return sections[index]; }
    @Override public int getMinBuildHeight() { return minY; }
    @Override public int getHeight() { return height; }

    @Override
    public BlockState getBlockState(BlockPos pos) { return getBlockState(pos.getX(), pos.getY(), pos.getZ()); }

    public BlockState getBlockState(int x, int y, int z) {
        int i = getSectionIndex(y);
        return i < 0 || i >= sections.length ? Blocks.AIR.defaultBlockState() : sections[i].getBlockState(x, y, z);
    }

    /**
     * movedByPiston is ignored and no old state comes back; Minecraft's chunks return it and run
     * block hooks.
     */
    public void setBlockState(BlockPos pos, BlockState state, boolean movedByPiston) {
        sections[getSectionIndex(pos.getY())].setBlockState(pos.getX(), pos.getY(), pos.getZ(), state, false);
        for (Heightmap h : heightmaps.values()) h.update(pos.getX() & 15, pos.getY(), pos.getZ() & 15, state);
    }

    public Heightmap getOrCreateHeightmapUnprimed(Heightmap.Types type) {
        return heightmaps.computeIfAbsent(type, t -> new Heightmap(this, t));
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        if (!heightmaps.containsKey(type)) getOrCreateHeightmapUnprimed(type).prime();
        return heightmaps.get(type).getFirstAvailable(x & 15, z & 15) - 1;
    }

    /**
     * Only drops the map entry; Minecraft's chunks also mark the entity removed.
     */
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }
}
