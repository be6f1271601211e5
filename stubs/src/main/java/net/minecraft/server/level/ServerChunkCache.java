// Stand-in for Minecraft's ServerChunkCache: a level's chunks, generated on first use.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class ServerChunkCache {
    private final ServerLevel level;
    private final ChunkGenerator generator;
    private final RandomState randomState;
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    final List<LevelChunk> loaded = new ArrayList<>();

    public ServerChunkCache(ServerLevel level, ChunkGenerator generator, RandomState randomState) {
        this.level = level;
        this.generator = generator;
        this.randomState = randomState;
    }

    public ChunkGenerator getGenerator() { return generator; }
    public RandomState randomState() { return randomState; }
    public boolean hasChunk(int x, int z) { return chunks.containsKey(new ChunkPos(x, z)); }

    /**
     * Generates a missing chunk in full on the first request and never drops it, unlike Minecraft,
     * which generates in stages and unloads chunks.
     */
    public LevelChunk getChunk(int x, int z) {
        LevelChunk chunk = chunks.get(new ChunkPos(x, z));
        if (chunk == null) {
            chunk = new LevelChunk(level, new ChunkPos(x, z));
            chunks.put(chunk.getPos(), chunk);
            loaded.add(chunk);
            StructureManager structures = new StructureManager();
            generator.fillFromNoise(new Blender(), randomState, structures, chunk).join();
            generator.buildSurface(new WorldGenRegion(), structures, randomState, chunk);
        }
        return chunk;
    }
}
