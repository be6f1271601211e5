// Stand-in for Minecraft's AbstractTickableSoundInstance: a sound ticked until it stops.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    protected final SoundEvent sound;
    protected final SoundSource source;
    protected boolean looping, relative, stopped;
    protected int delay;
    protected SoundInstance.Attenuation attenuation = Attenuation.LINEAR;
    protected float volume = 1;

    /**
     * The random argument is ignored here, unlike Minecraft, which stores it for choosing among a
     * sound event's variants.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
    }

    public ResourceLocation getLocation() { return sound.getLocation(); }

    public SoundSource getSource() { return source; }

    @Override
    public float getVolume() { return volume; }

    public boolean isStopped() { return stopped; }

    protected final void stop() { stopped = true; }

    public abstract void tick();
}
