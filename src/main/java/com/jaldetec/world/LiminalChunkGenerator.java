/*
 * Generates a zone's terrain by asking its Layout for one column of block states at a time and
 * copying the non-null entries into chunk sections, updating the two world-generation heightmaps
 * as it goes. Height queries and base columns call the same layout method with the same seed, so
 * they agree with the placed blocks. The seed comes from the level's random state, so every call
 * for one world yields the same layout. Carving, surface building and mob spawning at generation
 * time do nothing.
 */
package com.jaldetec.world;

import com.jaldetec.Afterhours;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Chunk generator that builds terrain column by column from a zone's
 * {@link Layout}. Block writes, height queries and base columns all use the
 * same layout method.
 */
public class LiminalChunkGenerator extends ChunkGenerator {
  /**
   * Serializes the biome source and the zone id; decoding passes the id back through the
   * constructor.
   */
  public static final MapCodec<LiminalChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(
      instance -> instance.group(
          BiomeSource.CODEC.fieldOf("biome_source").forGetter(g -> g.biomeSource),
          Codec.STRING.fieldOf("zone").forGetter(g -> g.zone.id)).apply(instance, LiminalChunkGenerator::new));

  private final Zone zone;

  public LiminalChunkGenerator(BiomeSource biomeSource, String zone) {
    super(biomeSource);
    // An id with no matching zone fails construction instead of yielding a generator without a
    // layout.
    Zone z = Zone.byId(zone);
    if (z == null)
      throw new IllegalArgumentException("Unknown afterhours zone: " + zone);
    this.zone = z;
  }

  /** Layout seed derived from the random state. */
  public static long seed(RandomState state) {
    // Each call builds a fresh positional random at the origin and reads its first long, so
    // repeated calls give the same value for one random state.
    return state.getOrCreateRandomFactory(Afterhours.rl("layout")).at(0, 0, 0).nextLong();
  }

  public static long seed(ServerLevel level) {
    return seed(level.getChunkSource().randomState());
  }

  @Override
  protected MapCodec<? extends ChunkGenerator> codec() {
    return CODEC;
  }

  @Override
  public CompletableFuture<ChunkAccess> fillFromNoise(
      Blender blender, RandomState randomState, StructureManager structures, ChunkAccess chunk) {
    long seed = seed(randomState);
    // One buffer is reused for all 256 columns of the chunk.
    BlockState[] col = new BlockState[Layout.HEIGHT];
    Heightmap ocean = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG);
    Heightmap surface = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG);
    int x0 = chunk.getPos().getMinBlockX();
    int z0 = chunk.getPos().getMinBlockZ();
    // Sections are written directly, so lock them for the duration.
    LevelChunkSection[] sections = chunk.getSections();
    // Sections are locked here, and the finally block releases them even if a layout throws.
    for (LevelChunkSection section : sections) {
      section.acquire();
    }
    try {
      for (int dx = 0; dx < 16; dx++) {
        for (int dz = 0; dz < 16; dz++) {
          // Layouts leave entries they don't set as null, so clearing stops the previous column's
          // blocks from carrying over.
          Arrays.fill(col, null);
          zone.layout.column(seed, x0 + dx, z0 + dz, col);
          for (int y = 0; y < col.length; y++) {
            BlockState state = col[y];
            if (state == null)
              continue; // null leaves the block as it is
            int i = chunk.getSectionIndex(y);
            // Skips heights that fall outside the chunk's sections.
            if (i < 0 || i >= sections.length)
              continue;
            // Passing false skips per-call locking because the sections were acquired above.
            sections[i].setBlockState(dx, y & 15, dz, state, false);
            // Both heightmaps are kept current as blocks are written, because sections are filled
            // directly.
            ocean.update(dx, y, dz, state);
            surface.update(dx, y, dz, state);
          }
        }
      }
    } finally {
      for (LevelChunkSection section : sections) {
        section.release();
      }
    }
    return CompletableFuture.completedFuture(chunk);
  }

  @Override
  public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
    BlockState[] col = new BlockState[Layout.HEIGHT];
    zone.layout.column(seed(randomState), x, z, col);
    for (int y = col.length - 1; y >= 0; y--) {
      // Scans downward for the first block the heightmap type counts. For the hotel layout,
      // bedrock sits at 32 + 4 + 3 = 39, so the result is 40.
      if (col[y] != null && type.isOpaque().test(col[y])) {
        return y + 1;
      }
    }
    // A column with no counted block reports the level's lowest build height.
    return level.getMinBuildHeight();
  }

  @Override
  public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
    BlockState[] col = new BlockState[Layout.HEIGHT];
    zone.layout.column(seed(randomState), x, z, col);
    for (int y = 0; y < col.length; y++) {
      if (col[y] == null) // unset entries read as air
        col[y] = Blocks.AIR.defaultBlockState();
    }
    // Bottom Y 0 matches getMinY, so index y in the array is world Y.
    return new NoiseColumn(0, col);
  }

  @Override
  public void applyCarvers(
      WorldGenRegion level, long seed, RandomState random, BiomeManager biomes, StructureManager structures,
      ChunkAccess chunk, GenerationStep.Carving step) {
    // No carvers.
  }

  @Override
  public void buildSurface(
      WorldGenRegion level, StructureManager structures, RandomState random, ChunkAccess chunk) {
    // No surface pass.
  }

  @Override
  public void spawnOriginalMobs(WorldGenRegion level) {
    // No mobs at generation time.
  }

  @Override
  public int getGenDepth() {
    // Generation depth equals the layout column height.
    return Layout.HEIGHT;
  }

  @Override
  public int getSeaLevel() {
    // Reports the layout's floor height as sea level.
    return zone.layout.floor;
  }

  @Override
  public int getMinY() {
    return 0;
  }

  @Override
  public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos) {
    // Shows the zone id and the cell coordinates of the position on the debug screen.
    info.add("Afterhours: " + zone.id + " cell "
        + zone.layout.cellOf(pos.getX()) + ", " + zone.layout.cellOf(pos.getZ()));
  }
}
