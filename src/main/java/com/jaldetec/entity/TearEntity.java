package com.jaldetec.entity;

import com.jaldetec.AfterhoursConfig;
import com.jaldetec.registry.ModSounds;
import com.jaldetec.world.Travel;
import com.jaldetec.world.Zone;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A tear: a doorway that hauls a player in and sends them to the entry zone. The server owns the
 * mouth's geometry and the pull, the client only paints. After one use it takes no one else and
 * seals itself once the pull is done.
 */
public class TearEntity extends Entity {

    /**
     * Stored as Direction's 3D data value. DOWN is never stored, because setFace maps it to UP.
     */
    private static final EntityDataAccessor<Integer> FACE = SynchedEntityData.defineId(TearEntity.class, EntityDataSerializers.INT);
    /** Bumped on every capture; the client flares its rim when this changes. */
    private static final EntityDataAccessor<Integer> PULSE = SynchedEntityData.defineId(TearEntity.class, EntityDataSerializers.INT);
    /** >0 once closing: ticks since seal. */
    private static final EntityDataAccessor<Integer> CLOSING = SynchedEntityData.defineId(TearEntity.class, EntityDataSerializers.INT);

    /** How long a victim is hauled before delivery. */
    public static final int PULL_TICKS = 34;
    /** Seal animation length, ticks. */
    public static final int CLOSE_TICKS = 40;

    /**
     * Server ticks since spawn, or since the last load. It is compared against maxLife in tick().
     */
    private int life;
    /**
     * The constructor overwrites this default from config, and a save that has MaxLife overrides
     * it again. 20 minutes gives 20 * 60 * 20 = 24000 ticks.
     */
    private int maxLife = 24000;
    @Nullable
    private Zone destZone;
    @Nullable
    private BlockPos destSpot;
    /** Player uuids being hauled, and how long they've been at it. */
    private final Map<UUID, Integer> pulling = new HashMap<>();
    /**
     * Set after the first delivery. From then on no new player is caught, and the tear seals once
     * pulling is empty.
     */
    private boolean used;
    /**
     * True only when loaded from a save with Used set. Such a tear is discarded on its first
     * server tick instead of reopening.
     */
    private boolean stale;
    /**
     * Client-only: the last PULSE value seen and the remaining flare ticks.
     */
    private int lastPulse;
    private int flareTicks;

    public TearEntity(EntityType<? extends TearEntity> type, Level level) {
        super(type, level);
        this.noPhysics = true;
        this.maxLife = (int) (20 * 60 * AfterhoursConfig.TEAR_LIFETIME_MINUTES.get());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(FACE, Direction.UP.get3DDataValue());
        builder.define(PULSE, 0);
        builder.define(CLOSING, 0);
    }

    public void setFace(Direction face) {
        // mouth() handles only UP and the horizontal faces. getClockWise has no answer for a
        // vertical direction, so DOWN is folded into UP here.
        this.entityData.set(FACE, (face == Direction.DOWN ? Direction.UP : face).get3DDataValue());
    }

    public Direction face() {
        return Direction.from3DDataValue(this.entityData.get(FACE));
    }

    public int pulse() {
        return this.entityData.get(PULSE);
    }

    public int closing() {
        return this.entityData.get(CLOSING);
    }

    /** The mouth's geometry: the volume that captures players. */
    public AABB mouth() {
        Direction f = face();
        if (f == Direction.UP) {
            // Facing up: a free-standing column two blocks tall.
            return new AABB(getX() - 0.45, getY(), getZ() - 0.45, getX() + 0.45, getY() + 2.0, getZ() + 0.45);
        }
        // n points out of the wall, and side runs along it.
        Vec3 n = Vec3.atLowerCornerOf(f.getNormal());
        Vec3 side = Vec3.atLowerCornerOf(f.getClockWise().getNormal());
        // Hung on a wall: a slab about a player's height, pushed out from the surface along its normal.
        Vec3 c = position().add(0, 1.0, 0).add(n.scale(0.3));
        // Half-extents are taken with abs because n and side can point negative. For NORTH, ext is
        // (0.55, 0, -0.45), so the box is 1.1 wide in x, 0.9 deep in z and 1.9 tall, centred 0.3
        // out from the wall.
        Vec3 ext = side.scale(0.55).add(n.scale(0.45));
        return new AABB(c.x - Math.abs(ext.x), c.y - 0.95, c.z - Math.abs(ext.z),
                c.x + Math.abs(ext.x), c.y + 0.95, c.z + Math.abs(ext.z));
    }

    /** Mouth centre for the pull/suck effect. */
    public Vec3 center() {
        return position().add(0, 1.0, 0);
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) {
            clientTick();
            return;
        }
        ServerLevel level = (ServerLevel) level();
        if (stale) {
            discard();
            return;
        }

        // Once sealing, the tear only counts up and discards: no capture and no pull. Sealing
        // starts only with pulling empty, so no one is mid-haul.
        int closing = closing();
        if (closing > 0) {
            // The counter runs 1..40 across the seal. The tear is discarded on the tick that reads
            // CLOSE_TICKS.
            this.entityData.set(CLOSING, closing + 1);
            if (closing >= CLOSE_TICKS) {
                discard();
            }
            return;
        }

        life++;
        // Expiry and use both wait for pulling to empty, so anyone already caught is still
        // delivered.
        if ((life > maxLife || used) && pulling.isEmpty()) {
            this.entityData.set(CLOSING, 1);
            level.playSound(null, getX(), getY() + 1, getZ(), ModSounds.TEAR_CLOSE.get(), SoundSource.AMBIENT, 1.2F, 1.0F);
            return;
        }

        // The hum plays on the first tick, then every 70 ticks.
        if (life % 70 == 1) {
            level.playSound(null, getX(), getY() + 1, getZ(), ModSounds.TEAR_HUM.get(), SoundSource.AMBIENT,
                    1.6F, 0.9F + random.nextFloat() * 0.2F);
        }

        // Anyone whose body is in the mouth starts being hauled.
        for (ServerPlayer p : level.getEntitiesOfClass(ServerPlayer.class, mouth().inflate(0.15))) {
            // used is set only on delivery, so several players caught before the first delivery
            // are all hauled. Queued players are skipped so one player is never sent twice.
            if (used || p.isSpectator() || pulling.containsKey(p.getUUID()) || Travel.isQueued(p)) {
                continue;
            }
            pulling.put(p.getUUID(), 0);
            // Each capture bumps PULSE so clients flare the rim.
            this.entityData.set(PULSE, pulse() + 1);
            level.playSound(null, getX(), getY() + 1, getZ(), ModSounds.TEAR_ENTER.get(), SoundSource.AMBIENT, 1.4F, 1.0F);
            // 44 ticks of slowness covers the 34-tick pull with a margin.
            p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 44, 4, false, false));
        }

        // Haul the catches toward the centre, ramping up, until PULL_TICKS sends them off.
        var it = pulling.entrySet().iterator();
        while (it.hasNext()) {
            var e = it.next();
            ServerPlayer p = level.getServer().getPlayerList().getPlayer(e.getKey());
            // A player who logged out or changed dimension is dropped without being delivered.
            if (p == null || p.level() != level) {
                it.remove();
                continue;
            }
            int t = e.getValue() + 1;
            e.setValue(t);
            Vec3 to = center().subtract(p.position().add(0, p.getBbHeight() * 0.5, 0));
            // Velocity is the offset to the centre times strength, so the pull grows with
            // distance. Strength ramps from about 0.046 at t=1 to 0.24 at t=34.
            double strength = 0.04 + 0.20 * (t / (double) PULL_TICKS);
            p.setDeltaMovement(to.scale(strength));
            // Makes the server send the new velocity to the player's client.
            p.hurtMarked = true;
            // Cleared every tick so the haul cannot build up fall damage.
            p.fallDistance = 0;
            if (t >= PULL_TICKS) {
                it.remove();
                // The exit is picked on the first delivery and shared by later ones.
                pickDestination(level);
                Travel.queue(p, new Travel.Trip(destZone, destSpot));
                used = true;
            }
        }
    }

    /** Choose the tear's exit once; later deliveries reuse it. */
    private void pickDestination(ServerLevel level) {
        // If the zone's level is not loaded, destSpot stays null and the next delivery tries
        // again. The trip is queued with whatever is set.
        if (destZone != null && destSpot != null) {
            return;
        }
        destZone = Zone.entry();
        ServerLevel there = level.getServer().getLevel(destZone.key);
        if (there != null) {
            destSpot = Travel.randomSpot(there, destZone, this.random);
        }
    }

    private void clientTick() {
        if (pulse() != lastPulse) {
            lastPulse = pulse();
            // Skips the flare on the first client tick, when PULSE arrives with its current value
            // rather than from a fresh capture.
            if (tickCount > 1) {
                flareTicks = 24;
            }
        }
        if (flareTicks > 0) {
            flareTicks--;
        }
        // Particles appear on about one tick in three, and none while sealing.
        if (closing() > 0 || random.nextInt(3) != 0) {
            return;
        }
        Vec3 c = center();
        double sx = (random.nextDouble() - 0.5) * 0.6;
        double sy = (random.nextDouble() - 0.5) * 1.8;
        double sz = (random.nextDouble() - 0.5) * 0.6;
        level().addParticle(ParticleTypes.REVERSE_PORTAL, c.x + sx, c.y + sy, c.z + sz, 0, 0.01, 0);
        if (random.nextInt(6) == 0) {
            level().addParticle(ParticleTypes.WHITE_ASH, c.x + sx * 2, c.y + sy, c.z + sz * 2, 0, 0, 0);
        }
    }

    /**
     * Visible hole fraction 0..1 (client-facing): smooth spawn open-in, and the seal pinching shut
     * at the end. Combined here so the renderer reads one number.
     */
    public float openness(float partialTick) {
        // Smoothstep over the first 40 ticks. At tick 10 the raw 0.25 becomes 0.15625, and at tick
        // 20 it stays 0.5.
        float opening = Mth.clamp((tickCount + partialTick) / 40f, 0f, 1f);
        opening = opening * opening * (3 - 2 * opening);
        int c = closing();
        // Falls linearly from 1 to 0 across the seal. Before sealing it is 1.
        float close = c > 0 ? 1f - Mth.clamp((c + partialTick) / (float) CLOSE_TICKS, 0f, 1f) : 1f;
        return opening * close;
    }

    /** Capture-flare intensity, decaying after the last swallow. */
    public float flare(float partialTick) {
        // 1 right after a capture, fading to 0 over 24 ticks.
        return Mth.clamp((flareTicks - partialTick) / 24f, 0f, 1f);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // The tear takes no damage from any source.
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // The render cut-off is 96 blocks, compared squared to match the argument.
        return distance < 96.0 * 96.0;
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Face")) {
            setFace(Direction.from3DDataValue(tag.getInt("Face")));
        }
        this.life = tag.getInt("Life");
        if (tag.contains("MaxLife")) {
            this.maxLife = tag.getInt("MaxLife");
        }
        this.used = tag.getBoolean("Used");
        // pulling is not saved, so a haul in progress at save time is lost. A used tear is marked
        // to vanish on load.
        this.stale = this.used;
        if (tag.contains("Dest")) {
            this.destZone = Zone.byId(tag.getString("Dest"));
            // DestSpot is read only alongside Dest, matching how they are written.
            this.destSpot = BlockPos.of(tag.getLong("DestSpot"));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Face", face().get3DDataValue());
        tag.putInt("Life", life);
        tag.putInt("MaxLife", maxLife);
        tag.putBoolean("Used", used);
        // Written only when both are set, so a half-picked exit is picked again after load.
        if (destZone != null && destSpot != null) {
            tag.putString("Dest", destZone.id);
            tag.putLong("DestSpot", destSpot.asLong());
        }
    }
}
