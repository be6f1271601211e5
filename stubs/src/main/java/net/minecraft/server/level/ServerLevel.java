// Stand-in for Minecraft's ServerLevel: a server dimension that generates chunks on demand and ticks time, random ticks and entities.
package net.minecraft.server.level;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerLevel extends Level {
    private static final int PLAYER_CHUNK_RADIUS = 4, RANDOM_TICKS_PER_SECTION = 3;
    private final MinecraftServer server;
    private final long seed;
    private final ServerChunkCache chunkSource;
    private final PoiManager poiManager = new PoiManager();
    @Nullable private BlockPos spawnPos;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> key, DimensionType type, ChunkGenerator generator, long seed) {
        super(key, type, false, seed);
        this.server = server;
        this.seed = seed;
        this.chunkSource = new ServerChunkCache(this, generator, RandomState.create(seed));
    }

    @Override public MinecraftServer getServer() { return server; }
    public long getSeed() { return seed; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public PoiManager getPoiManager() { return poiManager; }
    @Override public LevelChunk getChunk(int chunkX, int chunkZ) { return chunkSource.getChunk(chunkX, chunkZ); }
    @Override public boolean hasChunk(int chunkX, int chunkZ) { return chunkSource.hasChunk(chunkX, chunkZ); }

    @Override
    public List<ServerPlayer> players() { return entitiesOfClass(ServerPlayer.class); }

    public BlockPos getSharedSpawnPos() {
        return spawnPos != null ? spawnPos : getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.ZERO);
    }

    public void setDefaultSpawnPos(BlockPos pos, float angle) { spawnPos = pos.immutable(); }

    public void tick() {
        gameTime++;
        if (getGameRules().getBoolean(GameRules.RULE_DAYLIGHT)) dayTime++;
        tickRandomBlocks();
        for (ServerPlayer p : players()) {
            int cx = p.blockPosition().getX() >> 4, cz = p.blockPosition().getZ() >> 4;
            for (int dx = -PLAYER_CHUNK_RADIUS; dx <= PLAYER_CHUNK_RADIUS; dx++)
                for (int dz = -PLAYER_CHUNK_RADIUS; dz <= PLAYER_CHUNK_RADIUS; dz++) getChunk(cx + dx, cz + dz);
        }
        tickEntities();
    }

    private void tickRandomBlocks() {
        List<LevelChunk> chunks = chunkSource.getLoadedChunks();
        for (int c = 0, n = chunks.size(); c < n; c++) {
            LevelChunk chunk = chunks.get(c);
            LevelChunkSection[] sections = chunk.getSections();
            for (int s = 0; s < sections.length; s++) {
                for (int i = 0; i < RANDOM_TICKS_PER_SECTION && sections[s].isRandomlyTicking(); i++) {
                    int x = random.nextInt(16), y = random.nextInt(16), z = random.nextInt(16);
                    BlockState state = sections[s].getBlockState(x, y, z);
                    if (state.isRandomlyTicking()) {
                        BlockPos pos = new BlockPos(chunk.getPos().getMinBlockX() + x, getMinBuildHeight() + (s << 4) + y,
                                chunk.getPos().getMinBlockZ() + z);
                        state.randomTick(this, pos, random);
                    }
                }
            }
        }
    }
}
