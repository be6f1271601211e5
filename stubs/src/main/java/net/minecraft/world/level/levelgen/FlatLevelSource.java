// Stand-in for Minecraft's FlatLevelSource: the flat overworld.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.MapCodec;
import java.util.concurrent.CompletableFuture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Fixed layers replace the settings-driven layer list of Minecraft's flat generator.
 */
public class FlatLevelSource extends ChunkGenerator {
    private static final int MIN_Y = -64, SURFACE = 64;

    public FlatLevelSource() { super(new BiomeSource(ResourceLocation.parse("minecraft:plains"))); }

    private static BlockState layer(int y) {
        return (y == MIN_Y ? Blocks.BEDROCK : y <= 59 ? Blocks.STONE : y <= 62 ? Blocks.DIRT : Blocks.GRASS_BLOCK).defaultBlockState();
    }

    @Override protected MapCodec<? extends ChunkGenerator> codec() { return MapCodec.of(json -> new FlatLevelSource()); }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structures, ChunkAccess chunk) {
        for (int y = MIN_Y; y < SURFACE; y++)
            for (int i = 0; i < 256; i++) chunk.getSections()[chunk.getSectionIndex(y)].setBlockState(i & 15, y & 15, i >> 4, layer(y), false);
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) { return SURFACE; }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        BlockState[] col = new BlockState[SURFACE - MIN_Y];
        for (int y = MIN_Y; y < SURFACE; y++) col[y - MIN_Y] = layer(y);
        return new NoiseColumn(MIN_Y, col);
    }

    @Override public int getGenDepth() { return 384; }

    /**
     * Minecraft's flat generator reports -63.
     */
    @Override public int getSeaLevel() { return 63; }

    @Override public int getMinY() { return MIN_Y; }
}
