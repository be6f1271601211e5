// Stand-in for Minecraft's SoundSource: sound volume categories.
package net.minecraft.sounds;

public enum SoundSource { MASTER, BLOCKS, HOSTILE, NEUTRAL, AMBIENT }
