// Stand-in for Minecraft's ClientLevel: mirrors a server level with client-side entity twins.
package net.minecraft.client.multiplayer;

import java.util.IdentityHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends Level {
    public final ServerLevel server;
    private final Map<Entity, Entity> twins = new IdentityHashMap<>();

    public ClientLevel(Minecraft minecraft, ServerLevel server) {
        super(server.dimension(), server.dimensionType(), true, server.getSeed());
        this.server = server;
    }

    @Override public LevelChunk getChunk(int chunkX, int chunkZ) { return server.getChunk(chunkX, chunkZ); }
    @Override public long getGameTime() { return server.getGameTime(); }
    @Override public long getDayTime() { return server.getDayTime(); }
    @Override public RegistryAccess registryAccess() { return server.registryAccess(); }

    // Ticks the twins, then creates twins for new server entities, copies their state and drops the gone ones.
    public void tick() {
        tickEntities();
        for (Entity src : server.getAllEntities()) {
            if (src instanceof Player) continue;
            Entity twin = twins.get(src);
            if (twin == null) {
                twin = src.getType().create(this);
                if (twin == null) continue;
                twin.load(src.saveWithoutId(new CompoundTag()));
                twin.setId(src.getId());
                twins.put(src, twin);
                addFreshEntity(twin);
            }
            copy(src, twin);
        }
        twins.entrySet().removeIf(e -> {
            if (!e.getKey().isRemoved() && e.getKey().level() == server) return false;
            e.getValue().discard();
            return true;
        });
    }

    private void copy(Entity src, Entity twin) {
        twin.xo = twin.getX(); twin.zo = twin.getZ();
        twin.setPos(src.getX(), src.getY(), src.getZ());
        twin.setYRot(src.getYRot());
        twin.setXRot(src.getXRot());
        twin.setDeltaMovement(src.getDeltaMovement());
        if (src instanceof LivingEntity a && twin instanceof LivingEntity b) {
            b.yBodyRot = a.yBodyRot;
            b.yHeadRot = a.yHeadRot;
            b.setHealth(a.getHealth());
        }
        twin.getEntityData().copyFrom(src.getEntityData());
    }

    // Celestial position 0..1: 0 at noon, 0.5 at midnight, 0.75 at sunrise.
    public float getTimeOfDay(float partialTick) {
        // Linear here; Minecraft eases this value with a cosine, so sunrise and sunset fall
        // slightly differently.
        double t = (getDayTime() + partialTick) / 24000.0 - 0.25;
        return (float) (t - Math.floor(t));
    }

    public float getSunAngle(float partialTick) { return getTimeOfDay(partialTick) * Mth.TWO_PI; }

    // Sun light 0..1 (full by day, none at night; indoor dimensions have none).
    public float getDaylight(float partialTick) {
        if (!dimensionType().hasSkyLight()) return 0;
        return Mth.clamp(Mth.cos(getSunAngle(partialTick)) * 2.0F + 0.5F, 0.0F, 1.0F);
    }

    // The level's one fixed biome, from its generator; null where the biome registry has none (the flat overworld).
    @Nullable private Biome biome() {
        return registryAccess().registryOrThrow(Registries.BIOME).get(server.getChunkSource().getGenerator().getBiomeSource().biome());
    }

    // The biome's sky colour, dimmed by daylight where the level has sky light; the overworld's blue without a biome.
    public Vec3 getSkyColor(Vec3 pos, float partialTick) {
        Biome biome = biome();
        float d = getDaylight(partialTick);
        if (biome == null) return new Vec3(0.47 * d + 0.02, 0.65 * d + 0.02, 1.0 * d + 0.05);
        Vec3 sky = Vec3.fromRGB24(biome.skyColor());
        return dimensionType().hasSkyLight() ? sky.scale(d) : sky;
    }

    // The biome's fog colour, or the sky colour without a biome.
    public Vec3 getFogColor(Vec3 pos, float partialTick) {
        Biome biome = biome();
        return biome == null ? getSkyColor(pos, partialTick) : Vec3.fromRGB24(biome.fogColor());
    }

    /**
     * Always dry here; Minecraft interpolates the level's rain.
     */
    public float getRainLevel(float partialTick) { return 0; }

    public int getMoonPhase() { return (int) Math.floorMod(getDayTime() / 24000L, 8L); }
}
