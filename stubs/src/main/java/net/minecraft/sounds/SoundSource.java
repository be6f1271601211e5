// Stand-in for Minecraft's SoundSource: sound volume categories.
package net.minecraft.sounds;

public enum SoundSource { MUSIC, BLOCKS, HOSTILE, NEUTRAL, AMBIENT }
