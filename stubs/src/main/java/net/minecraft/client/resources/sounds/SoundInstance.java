// Stand-in for Minecraft's SoundInstance: a sound the client plays.
package net.minecraft.client.resources.sounds;

import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }

    static RandomSource createUnseededRandom() { return RandomSource.create(ThreadLocalRandom.current().nextLong()); }

    ResourceLocation getLocation();

    float getVolume();

    default boolean canStartSilent() { return false; }

    default boolean canPlaySound() { return true; }
}
