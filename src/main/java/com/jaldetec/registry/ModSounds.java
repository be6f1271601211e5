/*
 * Registers the mod's sound events through one deferred register: fifteen music tracks, fourteen
 * per-area ambient sounds and twenty-five cue sounds. Each field calls reg, which queues a
 * supplier that creates a variable-range event at the location Afterhours.rl gives for the same
 * name. Only the events are declared here. The client finds the audio for each one through its
 * sound definitions, keyed by the same names.
 */
package com.jaldetec.registry;

import com.jaldetec.Afterhours;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    private ModSounds() {}

    /**
     * This must stay above every sound field. Static initialisers run in source order and reg
     * reads SOUNDS, so moving this below the first reg call would leave it null at that point, and
     * class loading would fail.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
        DeferredRegister.create(Registries.SOUND_EVENT, "afterhours");

    // ---- Music ---------------------------------------------------------
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_HALLS = reg("music.halls");
    /**
     * Dotted names are kept whole as registry paths, so this holder is registered as music.pools
     * in the afterhours namespace.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_POOLS = reg("music.pools");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_MALL = reg("music.mall");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_FIELD = reg("music.field");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_GARAGE = reg("music.garage");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_HOTEL = reg("music.hotel");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_SUBURB = reg("music.suburb");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_OFFICE = reg("music.office");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_SCHOOL = reg("music.school");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_HOSPITAL = reg("music.hospital");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_WAREHOUSE = reg("music.warehouse");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_TUNNELS = reg("music.tunnels");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_PARTY = reg("music.party");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_BEACH = reg("music.beach");
    /**
     * Memory has a music track but no ambient event below, which is why the music list has one
     * more entry.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_MEMORY = reg("music.memory");

    // ---- Per-biome ambient sounds --------------------------------------
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_HALLS = reg("ambient.halls");
    /**
     * The ambient list repeats the music areas one for one, from halls through beach.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_POOLS = reg("ambient.pools");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_MALL = reg("ambient.mall");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_FIELD = reg("ambient.field");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_GARAGE = reg("ambient.garage");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_HOTEL = reg("ambient.hotel");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_SUBURB = reg("ambient.suburb");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_OFFICE = reg("ambient.office");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_SCHOOL = reg("ambient.school");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_HOSPITAL = reg("ambient.hospital");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_WAREHOUSE = reg("ambient.warehouse");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_TUNNELS = reg("ambient.tunnels");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_PARTY = reg("ambient.party");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT_BEACH = reg("ambient.beach");

    // ---- Sound cues ----------------------------------------------------
    public static final DeferredHolder<SoundEvent, SoundEvent> NOCLIP = reg("noclip");
    /**
     * From here on are cue sounds. Each one is registered exactly like the music and ambient
     * events, just without a prefix.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> FLICKER = reg("flicker");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRIP = reg("drip");
    public static final DeferredHolder<SoundEvent, SoundEvent> PA_CHIME = reg("pa_chime");
    public static final DeferredHolder<SoundEvent, SoundEvent> DISTANT_DOG = reg("distant_dog");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHISTLE = reg("whistle");
    public static final DeferredHolder<SoundEvent, SoundEvent> JINGLE = reg("jingle");

    public static final DeferredHolder<SoundEvent, SoundEvent> GIGGLE = reg("giggle");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCUTTLE = reg("scuttle");
    public static final DeferredHolder<SoundEvent, SoundEvent> STING = reg("sting");
    public static final DeferredHolder<SoundEvent, SoundEvent> VANISH = reg("vanish");
    public static final DeferredHolder<SoundEvent, SoundEvent> VENDING = reg("vending");
    public static final DeferredHolder<SoundEvent, SoundEvent> TV_STATIC = reg("tv_static");
    public static final DeferredHolder<SoundEvent, SoundEvent> DOOR = reg("door");
    public static final DeferredHolder<SoundEvent, SoundEvent> BREATH = reg("breath");
    public static final DeferredHolder<SoundEvent, SoundEvent> CREAK = reg("creak");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHISPER = reg("whisper");

    public static final DeferredHolder<SoundEvent, SoundEvent> SQUEAK_WHEEL = reg("squeak_wheel");
    public static final DeferredHolder<SoundEvent, SoundEvent> SQUEAK = reg("squeak");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPLASH = reg("splash");
    /**
     * This sound field shares its name with ModEntities.CLUMP, but it is a different field in a
     * different class.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> CLUMP = reg("clump");
    public static final DeferredHolder<SoundEvent, SoundEvent> HOWL = reg("howl");
    public static final DeferredHolder<SoundEvent, SoundEvent> TEAR_HUM = reg("tear_hum");
    /**
     * The tear cues, hum, enter and close, keep a shared prefix. Their names do not link them to
     * the tear entity's code.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> TEAR_ENTER = reg("tear_enter");
    public static final DeferredHolder<SoundEvent, SoundEvent> TEAR_CLOSE = reg("tear_close");

    /**
     * reg can sit below the fields that call it because static methods are not bound by
     * initialisation order. The same name serves as both the register key and the event's location
     * argument.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> reg(String name) {
        // A variable-range event is heard within 16 blocks at volume 1 or below. Above that, the
        // range grows as 16 × volume, so volume 3 reaches 48 blocks.
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(Afterhours.rl(name)));
    }
}
