// Stand-in for Minecraft's Music: a music track choice (no track is played).
package net.minecraft.sounds;

public class Music {}
