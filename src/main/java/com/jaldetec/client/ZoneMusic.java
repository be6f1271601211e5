package com.jaldetec.client;

import com.jaldetec.registry.ModSounds;
import com.jaldetec.world.Zone;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

/**
 * Per-zone background music. Every zone has a looping {@link AbstractTickableSoundInstance}; entering a
 * zone fades its track in over about 2.5 s, leaving fades it out over about 2 s, and a track that has
 * faded to nothing stops itself. The next zone's track only starts once the previous one is gone.
 *
 * <p>Held off entirely during the self-test run.
 */
public final class ZoneMusic {
    private ZoneMusic() {}

    /**
     * The track that is playing or fading out; null when none is.
     */
    @Nullable
    private static Track current;

    /** A looping, listener-relative zone track with its own fade in and out. */
    public static final class Track extends AbstractTickableSoundInstance {
        final Zone zone;
        private float fade;
        private boolean leaving;

        Track(Zone zone, SoundEvent sound) {
            super(sound, SoundSource.MUSIC, SoundInstance.createUnseededRandom());
            this.zone = zone;
            this.looping = true;
            this.delay = 0;
            // Plays at the listener: no attenuation, no distance.
            this.relative = true;
            this.attenuation = Attenuation.NONE;
            this.volume = 0.001F; // starts just above silence and fades in
        }

        void leave() {
            leaving = true;
        }

        @Override
        public void tick() {
            // Fades in at 0.02 per tick, reaching full after 50 ticks (2.5 s). Fades out at 0.025
            // per tick, silent after 40 ticks (2 s). Clamped to 0..1.
            fade = Mth.clamp(fade + (leaving ? -0.025F : 0.02F), 0F, 1F);
            // A track that has fully faded out while leaving stops itself.
            volume = Math.max(0.001F, fade);
            if (leaving && fade <= 0F) stop();
        }

        @Override
        public boolean canStartSilent() {
            return true;
        }

        @Override
        public boolean canPlaySound() {
            return true;
        }
    }

    static SoundEvent musicFor(Zone zone) {
        // An exhaustive switch over Zone: adding a zone without a track here fails to compile.
        return switch (zone) {
            case BEACH -> ModSounds.MUSIC_BEACH.get();
            case HALLS -> ModSounds.MUSIC_HALLS.get();
            case POOLS -> ModSounds.MUSIC_POOLS.get();
            case MALL -> ModSounds.MUSIC_MALL.get();
            case FIELD -> ModSounds.MUSIC_FIELD.get();
            case GARAGE -> ModSounds.MUSIC_GARAGE.get();
            case HOTEL -> ModSounds.MUSIC_HOTEL.get();
            case SUBURB -> ModSounds.MUSIC_SUBURB.get();
            case OFFICE -> ModSounds.MUSIC_OFFICE.get();
            case SCHOOL -> ModSounds.MUSIC_SCHOOL.get();
            case HOSPITAL -> ModSounds.MUSIC_HOSPITAL.get();
            case WAREHOUSE -> ModSounds.MUSIC_WAREHOUSE.get();
            case TUNNELS -> ModSounds.MUSIC_TUNNELS.get();
            case PARTY -> ModSounds.MUSIC_PARTY.get();
        };
    }

    static void tick() {
        // No music during the self-test run.
        if (Boolean.getBoolean("afterhours.selftest")) return;
        var mc = Minecraft.getInstance();
        Zone zone = mc.level == null ? null : Zone.of(mc.level);
        var sm = mc.getSoundManager();

        if (current != null) {
            if (current.zone != zone) {
                // Called on every tick while the zone differs. It only sets a flag, so repeating
                // it is harmless.
                current.leave();
                // isActive also catches a track the sound manager dropped without it stopping
                // itself.
                if (current.isStopped() || !sm.isActive(current)) current = null;
                return; // the next zone's track waits out this one's fade-out
            }
            // Same zone but no longer active. Clearing it here lets the block below start a fresh
            // track on this tick.
            if (!sm.isActive(current)) current = null; // it stopped itself
        }
        // Each entry gets a new track, so a zone re-entered after leaving fades in again from
        // zero.
        if (current == null && zone != null) {
            current = new Track(zone, musicFor(zone));
            sm.play(current); // starts near silent and fades in over its first ticks
        }
    }
}
