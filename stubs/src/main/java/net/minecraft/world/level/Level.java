// Stand-in for Minecraft's Level: blocks, entities, light, sounds and time of a dimension.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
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
    public GameRules getGameRules() { return getServer().getGameRules(); }
    /**
     * Always null unless overridden, so getGameRules and registryAccess then throw; Minecraft's
     * server levels return their server.
     */
    @Nullable public MinecraftServer getServer() { return null; }
    public RegistryAccess registryAccess() { return getServer().registryAccess(); }
    @Override public int getMinBuildHeight() { return dimensionType.minY(); }
    @Override public int getHeight() { return dimensionType.height(); }

    public abstract LevelChunk getChunk(int chunkX, int chunkZ);

    public LevelChunk getChunk(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    /**
     * Every chunk counts as loaded in this stub, unlike Minecraft.
     */
    public boolean hasChunk(int chunkX, int chunkZ) { return true; }

    public boolean hasChunkAt(BlockPos pos) { return hasChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return isOutsideBuildHeight(pos) ? Blocks.AIR.defaultBlockState() : getChunk(pos).getBlockState(pos);
    }

    /**
     * Flags are ignored here: no neighbour updates or client sync, unlike Minecraft.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.immutable();
        LevelChunk chunk = getChunk(pos);
        BlockState old = chunk.getBlockState(pos);
        if (old == state) return false;
        if (old.hasBlockEntity()) chunk.getBlockEntity(pos); // so that onRemove finds it
        chunk.setBlockState(pos, state, false);
        if (!old.is(state.getBlock())) {
            old.onRemove(this, pos, state, false);
            chunk.removeBlockEntity(pos);
        }
        state.onPlace(this, pos, old, false);
        BlockEntity be = state.hasBlockEntity() ? chunk.getBlockEntity(pos) : null;
        if (be != null) be.setBlockState(state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    /**
     * Ignores the breaker and plays no break effect, unlike Minecraft.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop) Block.dropResources(state, this, pos);
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3);
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) { return isOutsideBuildHeight(pos) ? null : getChunk(pos).getBlockEntity(pos); }

    public int getHeight(Heightmap.Types type, int x, int z) { return getChunk(x >> 4, z >> 4).getHeight(type, x, z) + 1; }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    /**
     * Brightest emitter within 14 blocks minus its taxicab distance, with walls ignored, unlike
     * Minecraft's light engine.
     */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        int best = 0;
        for (int dx = -14; dx <= 14; dx++)
            for (int dy = -14; dy <= 14; dy++)
                for (int dz = -14; dz <= 14; dz++) {
                    int d = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
                    if (d < 15) best = Math.max(best, getBlockState(pos.offset(dx, dy, dz)).getLightEmission() - d);
                }
        return best;
    }

    public List<AABB> getBlockCollisions(@Nullable Entity entity, AABB box) {
        List<AABB> out = new ArrayList<>();
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        for (int x = Mth.floor(box.minX); x <= Mth.floor(box.maxX); x++)
            for (int z = Mth.floor(box.minZ); z <= Mth.floor(box.maxZ); z++)
                for (int y = Mth.floor(box.minY); y <= Mth.floor(box.maxY); y++) {
                    // Reduces each shape to its bounding box and ignores the entity, unlike
                    // Minecraft.
                    VoxelShape shape = getBlockState(m.set(x, y, z)).getCollisionShape(this, m);
                    AABB b = shape.isEmpty() ? null : shape.bounds().move(x, y, z);
                    if (b != null && b.intersects(box)) out.add(b);
                }
        return out;
    }

    public boolean noCollision(@Nullable Entity entity, AABB box) { return getBlockCollisions(entity, box).isEmpty(); }

    /**
     * Always true here; Minecraft can refuse an entity.
     */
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

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = entitiesOfClass(type);
        out.removeIf(e -> !e.getBoundingBox().intersects(box) || !filter.test(e));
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
        return players().stream().filter(p -> !p.isSpectator() && (maxDist < 0 || p.distanceToSqr(from.position()) < maxDist * maxDist))
                .min(Comparator.comparingDouble(p -> p.distanceToSqr(from.position()))).orElse(null);
    }

    public void tickEntities() {
        for (Entity e : getAllEntities()) if (live(e)) e.tick();
        entities.removeIf(e -> !live(e));
    }

    /**
     * Only records the sound; nothing is played or sent.
     */
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    /**
     * Only records the particle.
     */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { particles.add(particle); }

    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }

    /**
     * Uses day time 13000 to 23000, unlike Minecraft, which uses sky darkness and the dimension's
     * fixed time.
     */
    public boolean isNight() {
        long t = Math.floorMod(getDayTime(), 24000L);
        return t >= 13000 && t < 23000;
    }
}
