// Stand-in for Minecraft's SoundManager: the playing sounds, ticked (no audio output).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void play(SoundInstance sound) {
        if (sound.canPlaySound() && (sound.getVolume() > 0 || sound.canStartSilent())) playing.add(sound);
    }

    public boolean isActive(SoundInstance sound) { return playing.contains(sound); }

    public List<SoundInstance> playing() { return playing; }

    // One-shot sounds are heard once; tickable ones until they stop.
    public void tick() {
        playing.removeIf(s -> {
            if (s instanceof AbstractTickableSoundInstance t && !t.isStopped()) t.tick();
            return !(s instanceof AbstractTickableSoundInstance t) || t.isStopped();
        });
    }
}
