// Stand-in for Minecraft's Level: blocks through chunks, entities, light, sounds, particles and time of one dimension.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("minecraft:overworld"));

    public final boolean isClientSide;
    public final RandomSource random;
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final GameRules gameRules = new GameRules();
    private final List<Entity> entities = new ArrayList<>();
    protected long gameTime, dayTime;

    protected Level(ResourceKey<Level> dimension, DimensionType type, boolean isClientSide, long seed) {
        this.dimension = dimension;
        this.dimensionType = type;
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public DimensionType dimensionType() { return dimensionType; }
    public GameRules getGameRules() { return gameRules; }
    @Nullable public MinecraftServer getServer() { return null; }
    public RegistryAccess registryAccess() { return getServer().registryAccess(); }
    @Override public int getMinBuildHeight() { return dimensionType.minY(); }
    @Override public int getHeight() { return dimensionType.height(); }

    public abstract LevelChunk getChunk(int chunkX, int chunkZ);

    public LevelChunk getChunk(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    public boolean hasChunk(int chunkX, int chunkZ) { return true; }

    public boolean hasChunkAt(BlockPos pos) { return hasChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return isOutsideBuildHeight(pos) ? Blocks.AIR.defaultBlockState() : getChunk(pos).getBlockState(pos);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.immutable();
        LevelChunk chunk = getChunk(pos);
        BlockState old = chunk.getBlockState(pos);
        if (old == state) return false;
        BlockEntity oldBe = old.hasBlockEntity() ? chunk.getBlockEntity(pos) : null;
        chunk.setBlockState(pos, state, false);
        boolean blockChanged = !old.is(state.getBlock());
        if (blockChanged) {
            old.onRemove(this, pos, state, false);
            if (oldBe != null) chunk.removeBlockEntity(pos);
        }
        state.onPlace(this, pos, old, false);
        if (state.hasBlockEntity()) {
            BlockEntity be = chunk.getBlockEntity(pos);
            if (be != null) be.setBlockState(state);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3);
    }

    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3);
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) { return isOutsideBuildHeight(pos) ? null : getChunk(pos).getBlockEntity(pos); }

    public void removeBlockEntity(BlockPos pos) { getChunk(pos).removeBlockEntity(pos); }

    public int getHeight(Heightmap.Types type, int x, int z) {
        return getChunk(x >> 4, z >> 4).getHeight(type, x, z) + 1;
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            if (!dimensionType.hasSkyLight()) return 0;
            for (int y = pos.getY() + 1; y < getMaxBuildHeight(); y++)
                if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).canOcclude()) return 0;
            return 15;
        }
        int best = 0;
        int minSec = Math.max(0, getSectionIndex(pos.getY() - 14)), maxSec = Math.min(getSectionsCount() - 1, getSectionIndex(pos.getY() + 14));
        for (int cx = (pos.getX() - 14) >> 4; cx <= (pos.getX() + 14) >> 4; cx++) {
            for (int cz = (pos.getZ() - 14) >> 4; cz <= (pos.getZ() + 14) >> 4; cz++) {
                LevelChunk chunk = getChunk(cx, cz);
                for (int s = minSec; s <= maxSec; s++) {
                    LevelChunkSection section = chunk.getSection(s);
                    if (section.hasLightSources()) best = Math.max(best, sectionLight(section, cx, s, cz, pos));
                }
            }
        }
        return best;
    }

    private int sectionLight(LevelChunkSection section, int cx, int s, int cz, BlockPos pos) {
        int best = 0, y0 = getMinBuildHeight() + (s << 4);
        for (int y = 0; y < 16; y++) {
            int dy = Math.abs(y0 + y - pos.getY());
            if (dy >= 15) continue;
            for (int x = 0; x < 16; x++) {
                int dxy = dy + Math.abs((cx << 4) + x - pos.getX());
                if (dxy >= 15) continue;
                for (int z = 0; z < 16; z++) {
                    int d = dxy + Math.abs((cz << 4) + z - pos.getZ());
                    if (d < 15) best = Math.max(best, section.getBlockState(x, y, z).getLightEmission() - d);
                }
            }
        }
        return best;
    }

    public List<AABB> getBlockCollisions(@Nullable Entity entity, AABB box) {
        List<AABB> out = new ArrayList<>();
        int y0 = Math.max(getMinBuildHeight(), Mth.floor(box.minY)), y1 = Math.min(getMaxBuildHeight() - 1, Mth.floor(box.maxY));
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        for (int x = Mth.floor(box.minX); x <= Mth.floor(box.maxX); x++)
            for (int z = Mth.floor(box.minZ); z <= Mth.floor(box.maxZ); z++)
                for (int y = y0; y <= y1; y++) {
                    VoxelShape shape = getBlockState(m.set(x, y, z)).getCollisionShape(this, m);
                    if (shape.isEmpty()) continue;
                    AABB b = shape.bounds().move(x, y, z);
                    if (b.intersects(box)) out.add(b);
                }
        return out;
    }

    public boolean noCollision(@Nullable Entity entity, AABB box) { return getBlockCollisions(entity, box).isEmpty(); }

    public boolean addFreshEntity(Entity e) {
        if (!entities.contains(e)) entities.add(e);
        e.onAddedToLevel();
        return true;
    }

    private boolean live(Entity e) { return !e.isRemoved() && e.level() == this; }

    public List<Entity> getAllEntities() {
        entities.removeIf(e -> !live(e));
        return new ArrayList<>(entities);
    }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id && live(e)) return e;
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && live(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public List<? extends Player> players() { return entitiesOfClass(Player.class); }

    protected <T extends Entity> List<T> entitiesOfClass(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && live(e)) out.add(type.cast(e));
        return out;
    }

    @Nullable
    public Player getNearestPlayer(Entity from, double maxDist) {
        Player best = null;
        double bestD = maxDist < 0 ? Double.MAX_VALUE : maxDist * maxDist;
        for (Player p : players()) {
            double d = p.distanceToSqr(from.position());
            if (!p.isSpectator() && d < bestD) { bestD = d; best = p; }
        }
        return best;
    }

    public void tickEntities() {
        for (Entity e : getAllEntities()) if (live(e)) e.tick();
        entities.removeIf(e -> !live(e));
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle);
    }

    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }

    public boolean isNight() {
        long t = Math.floorMod(getDayTime(), 24000L);
        return t >= 13000 && t < 23000;
    }
}
