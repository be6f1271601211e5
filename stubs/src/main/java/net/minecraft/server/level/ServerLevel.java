// Stand-in for Minecraft's ServerLevel: a server dimension; chunks on demand, ticks.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final long seed;
    private final ServerChunkCache chunkSource;
    private final PoiManager poiManager = new PoiManager();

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
    @Override public List<ServerPlayer> players() { return entitiesOfClass(ServerPlayer.class); }
    public void setDayTime(long time) { dayTime = time; }
    /**
     * Computed from the heightmap at the origin, where Minecraft reads a spawn position stored in
     * the level data.
     */
    public BlockPos getSharedSpawnPos() { return getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.ZERO); }

    public void tick() {
        gameTime++;
        if (getGameRules().getBoolean(GameRules.RULE_DAYLIGHT)) dayTime++;
        List<LevelChunk> chunks = chunkSource.loaded;
        // The count of three is fixed here; Minecraft takes it from the randomTickSpeed game rule.
        for (int c = 0, n = chunks.size(); c < n; c++) { // 3 random ticks per section; chunks loaded meanwhile wait
            LevelChunk chunk = chunks.get(c);
            for (int s = 0; s < chunk.getSections().length; s++)
                for (int i = 0; i < 3 && chunk.getSection(s).isRandomlyTicking(); i++) {
                    int x = random.nextInt(16), y = random.nextInt(16), z = random.nextInt(16);
                    BlockState state = chunk.getSection(s).getBlockState(x, y, z);
                    if (state.isRandomlyTicking())
                        state.randomTick(this, new BlockPos(chunk.getPos().getMinBlockX() + x, getMinBuildHeight() + (s << 4) + y, chunk.getPos().getMinBlockZ() + z), random);
                }
        }
        // Minecraft keeps chunks loaded by the server's view distance instead of this fixed
        // radius.
        for (ServerPlayer p : players()) // keep the chunks within 4 of each player generated
            for (int dx = -4; dx <= 4; dx++)
                for (int dz = -4; dz <= 4; dz++) getChunk((p.blockPosition().getX() >> 4) + dx, (p.blockPosition().getZ() >> 4) + dz);
        tickEntities();
    }
}
