// Stand-in for Minecraft's SoundManager: keeps the playing sounds and ticks the tickable ones (no audio output).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void play(SoundInstance sound) {
        if (!sound.canPlaySound() || sound.getVolume() <= 0 && !sound.canStartSilent()) return;
        playing.add(sound);
    }

    public boolean isActive(SoundInstance sound) { return playing.contains(sound); }

    public List<SoundInstance> playing() { return playing; }

    public void tick() {
        playing.removeIf(s -> {
            if (!(s instanceof AbstractTickableSoundInstance t)) return true; // one-shot: heard once
            if (!t.isStopped()) t.tick();
            return t.isStopped();
        });
    }

    public void stopAll() { playing.clear(); }
}
