// Stand-in for Minecraft's SoundInstance: a sound the client plays.
package net.minecraft.client.resources.sounds;

import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }

    static RandomSource createUnseededRandom() { return RandomSource.create(ThreadLocalRandom.current().nextLong()); }

    float getVolume();

    default boolean canStartSilent() { return false; }

    default boolean canPlaySound() { return true; }
}
