// Stand-in for Minecraft's FlatLevelSource: the flat overworld (bedrock at -64, stone to 59, dirt to 62, grass at 63).
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.blending.Blender;

public class FlatLevelSource extends ChunkGenerator {
    public static final MapCodec<FlatLevelSource> CODEC =
            MapCodec.of(json -> new FlatLevelSource(BiomeSource.CODEC.fieldOf("biome_source").decode(json)));
    private static final int MIN_Y = -64, SURFACE = 64;

    public FlatLevelSource(BiomeSource biomeSource) { super(biomeSource); }

    public FlatLevelSource() { this(new FixedBiomeSource(ResourceLocation.parse("minecraft:plains"))); }

    private static BlockState layer(int y) {
        if (y == MIN_Y) return Blocks.BEDROCK.defaultBlockState();
        if (y <= 59) return Blocks.STONE.defaultBlockState();
        if (y <= 62) return Blocks.DIRT.defaultBlockState();
        return Blocks.GRASS_BLOCK.defaultBlockState();
    }

    @Override protected MapCodec<? extends ChunkGenerator> codec() { return CODEC; }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structures, ChunkAccess chunk) {
        LevelChunkSection[] sections = chunk.getSections();
        for (int y = Math.max(MIN_Y, chunk.getMinBuildHeight()); y < SURFACE; y++) {
            int i = chunk.getSectionIndex(y);
            if (i < 0 || i >= sections.length) continue;
            BlockState state = layer(y);
            for (int x = 0; x < 16; x++)
                for (int z = 0; z < 16; z++) sections[i].setBlockState(x, y & 15, z, state, false);
        }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        for (int y = SURFACE - 1; y >= MIN_Y; y--) if (type.isOpaque().test(layer(y))) return y + 1;
        return level.getMinBuildHeight();
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        BlockState[] col = new BlockState[SURFACE - MIN_Y];
        for (int y = MIN_Y; y < SURFACE; y++) col[y - MIN_Y] = layer(y);
        return new NoiseColumn(MIN_Y, col);
    }

    @Override
    public void applyCarvers(WorldGenRegion level, long seed, RandomState random, BiomeManager biomes, StructureManager structures,
                             ChunkAccess chunk, GenerationStep.Carving step) {}

    @Override public void buildSurface(WorldGenRegion level, StructureManager structures, RandomState random, ChunkAccess chunk) {}

    @Override public void spawnOriginalMobs(WorldGenRegion level) {}

    @Override public int getGenDepth() { return 384; }

    @Override public int getSeaLevel() { return 63; }

    @Override public int getMinY() { return MIN_Y; }

    @Override public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos) { info.add("Flat: grass at 63"); }
}
