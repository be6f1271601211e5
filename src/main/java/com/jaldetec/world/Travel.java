package com.jaldetec.world;

import com.jaldetec.Afterhours;
import com.jaldetec.entity.TearEntity;
import com.jaldetec.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Crossing between zones. Trips are queued and carried out by {@link #flush}; entering a
 * zone blinds the player briefly, lands them on a spot away from exits (or a given spot)
 * and shows the zone's title.
 */
public final class Travel {
    private Travel() {}

    /** One pending hop: which zone, and optionally an exact foot position in it. */
    public record Trip(@Nullable Zone zone, @Nullable BlockPos spot) {
        /** No zone means going home; goHome picks the position. */
        static Trip home() { return new Trip(null, null); }
    }

    private static final String TAG = "afterhours";
    /**
     * One pending trip per player; queuing again before a flush replaces the earlier trip.
     */
    private static final Map<UUID, Trip> PENDING = new HashMap<>();

    /** Queue a hop to a random spot in a zone. */
    public static void queue(ServerPlayer p, Zone zone) {
        PENDING.put(p.getUUID(), new Trip(zone, null));
    }

    /** Queue a hop described by a trip. */
    public static void queue(ServerPlayer p, Trip trip) {
        PENDING.put(p.getUUID(), trip);
    }

    /** Queued but not flushed yet. */
    public static boolean isQueued(ServerPlayer p) {
        return PENDING.containsKey(p.getUUID());
    }

    /**
     * Runs all queued trips. The queue is copied and cleared first, so trips queued while these
     * run wait for the next flush instead of changing the map being iterated.
     */
    public static void flush(MinecraftServer server) {
        if (PENDING.isEmpty()) return;
        var copy = new HashMap<>(PENDING);
        PENDING.clear();
        copy.forEach((id, trip) -> {
            ServerPlayer p = server.getPlayerList().getPlayer(id);
            // A player who went offline in the meantime loses the trip; it is not requeued.
            if (p == null) return;
            if (trip.zone() == null) goHome(p);
            else enter(p, trip.zone(), trip.spot());
        });
    }

    /**
     * A spot in a zone to land in: up to a few thousand blocks out, retried a few times
     * to keep it away from exits.
     */
    public static BlockPos randomSpot(ServerLevel level, Zone zone, RandomSource r) {
        long seed = LiminalChunkGenerator.seed(level);
        BlockPos spot = null;
        // Up to 12 tries with cell coordinates from -3000 to 2999 on each axis. If every try is
        // near an exit, the last spot is used anyway.
        for (int tries = 0; tries < 12; tries++) {
            spot = zone.layout.spot(seed, r.nextInt(6000) - 3000, r.nextInt(6000) - 3000);
            // Accept the first spot with no exit within 6 cells.
            if (zone.layout.nearestExit(seed, spot, 6) == null) break;
        }
        return spot;
    }

    /**
     * Sub-tag of the player's persistent data that holds this mod's keys. It is created empty on
     * first use so callers can write into it.
     */
    public static CompoundTag data(ServerPlayer p) {
        CompoundTag root = p.getPersistentData();
        if (!root.contains(TAG)) root.put(TAG, new CompoundTag());
        return root.getCompound(TAG);
    }

    /** Game-time ticks since this player last entered a zone. */
    public static long stayed(ServerPlayer p) {
        // If enteredAt was never written it reads as 0, so this gives the full game time.
        return p.level().getGameTime() - data(p).getLong("enteredAt");
    }

    /** Enter a zone at a random spot. Returns false if the dimension isn't loaded. */
    public static boolean enter(ServerPlayer p, Zone zone) { return enter(p, zone, null); }

    /**
     * Returns false, with no other effect, if the zone's dimension isn't loaded.
     */
    public static boolean enter(ServerPlayer p, Zone zone, @Nullable BlockPos at) {
        ServerLevel level = p.server.getLevel(zone.key);
        if (level == null) return false;

        // Record the way home only when arriving from outside the zones, so zone-to-zone hops keep
        // the original return point.
        if (Zone.of(p.level()) == null) rememberReturn(p);
        if (p.isSleeping()) p.stopSleepInBed(true, true);

        RandomSource r = p.getRandom();
        BlockPos spot = at != null ? at : randomSpot(level, zone, r);
        level.getChunk(spot); // ensure it's generated

        p.teleportTo(level, spot.getX() + 0.5, spot.getY(), spot.getZ() + 0.5,
                r.nextFloat() * 360.0F, 0.0F);
        // Drop momentum and fall distance so the hop neither carries speed nor deals fall damage.
        p.setDeltaMovement(Vec3.ZERO);
        p.fallDistance = 0.0F;
        data(p).putLong("enteredAt", level.getGameTime());
        // 50 ticks (2.5 s) of blindness, with particles hidden, covers the arrival.
        p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 50, 0, false, false));
        p.playNotifySound(ModSounds.NOCLIP.get(), SoundSource.AMBIENT, 1.0F, 1.0F);
        title(p, zone.title(), zone.subtitle());
        Afterhours.LOG.info("{} slipped into {}", p.getGameProfile().getName(), zone.id);
        return true;
    }

    /**
     * The player went through an exit door: queue a trip to the next zone, landing on a
     * spot derived from the door's position, or home after the last zone.
     */
    public static void exitThrough(ServerPlayer p, BlockPos door) {
        Zone here = Zone.of(p.level());
        if (here == null) { // not in a zone: go to the entry zone
            queue(p, Zone.entry());
            return;
        }
        ServerLevel level = (ServerLevel) p.level();
        // Seeded from the level seed and the door's X/Z, so the same door always leads to the same
        // spot in the next zone.
        long hash = Hash.mix(LiminalChunkGenerator.seed(level),
                door.getX(), door.getZ(), 77);
        Zone next = here.next();
        if (next == null) { // last zone: go home
            queue(p, Trip.home());
            return;
        }
        ServerLevel there = p.server.getLevel(next.key);
        // The next zone's dimension isn't loaded: nothing is queued and the player stays.
        if (there == null) return;
        queue(p, new Trip(next, randomSpot(there, next, RandomSource.create(hash))));
    }

    /** Return to the remembered point outside the zones, or to the overworld spawn. */
    public static void goHome(ServerPlayer p) {
        CompoundTag d = data(p);
        ServerLevel level = null;
        BlockPos pos = null;
        if (d.contains("returnDim")) {
            ResourceKey<Level> dim = ResourceKey.create(Registries.DIMENSION,
                    ResourceLocation.parse(d.getString("returnDim")));
            level = p.server.getLevel(dim);
            pos = BlockPos.containing(d.getDouble("returnX"), d.getDouble("returnY"),
                    d.getDouble("returnZ"));
        }
        // a missing dimension or one that is itself a zone falls back to the overworld spawn
        if (level == null || Zone.of(level) != null) {
            level = p.server.overworld();
            pos = level.getSharedSpawnPos();
        }
        level.getChunk(pos);
        // If the saved spot is blocked or has nothing to stand on, land on top of that column
        // instead, ignoring leaves.
        if (!standable(level, pos)) {
            pos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
        }
        // clear any tears around the landing spot
        level.getEntitiesOfClass(TearEntity.class, new AABB(pos).inflate(4.0))
                .forEach(Entity::discard);
        p.teleportTo(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, p.getYRot(), 0.0F);
        p.setDeltaMovement(Vec3.ZERO);
        p.fallDistance = 0.0F;
        p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0, false, false));
        p.playNotifySound(ModSounds.NOCLIP.get(), SoundSource.AMBIENT, 0.8F, 1.3F);
        title(p, Component.translatable("afterhours.woke_up"),
                Component.translatable("afterhours.woke_up.sub"));
    }

    /** Position of the nearest exit within {@code radiusCells} of the player, or null. */
    @Nullable
    public static BlockPos nearestExit(ServerPlayer p, int radiusCells) {
        Zone zone = Zone.of(p.level());
        if (zone == null) return null;
        return zone.layout.nearestExit(LiminalChunkGenerator.seed((ServerLevel) p.level()),
                p.blockPosition(), radiusCells);
    }

    /**
     * The feet and head blocks have no collision, and the block below does.
     */
    private static boolean standable(ServerLevel level, BlockPos feet) {
        return level.getBlockState(feet).getCollisionShape(level, feet).isEmpty()
            && level.getBlockState(feet.above()).getCollisionShape(level, feet.above()).isEmpty()
            && !level.getBlockState(feet.below()).getCollisionShape(level, feet.below()).isEmpty();
    }

    // Saves where the player stood before entering the zones, for goHome.
    private static void rememberReturn(ServerPlayer p) {
        CompoundTag d = data(p);
        d.putString("returnDim", p.level().dimension().location().toString());
        d.putDouble("returnX", p.getX());
        // Y is kept at least one block above the build floor, so a player falling through the void
        // is not sent back there.
        d.putDouble("returnY", Math.max(p.getY(), p.level().getMinBuildHeight() + 1));
        d.putDouble("returnZ", p.getZ());
    }

    private static void title(ServerPlayer p, Component title, Component subtitle) {
        // Fade in 30, stay 80, fade out 40 ticks. The subtitle is sent before the title so it is
        // already set when the title appears.
        p.connection.send(new ClientboundSetTitlesAnimationPacket(30, 80, 40));
        p.connection.send(new ClientboundSetSubtitleTextPacket(subtitle));
        p.connection.send(new ClientboundSetTitleTextPacket(title));
    }
}
