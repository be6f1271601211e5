// Stand-in for Minecraft's Music: a music track choice.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public record Music(Holder<SoundEvent> getEvent, int getMinDelay, int getMaxDelay, boolean replaceCurrentMusic) {}
