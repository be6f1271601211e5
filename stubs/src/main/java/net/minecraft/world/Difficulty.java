// Stand-in for Minecraft's Difficulty: the world difficulty levels (the stand-in plays NORMAL only).
package net.minecraft.world;

public enum Difficulty { NORMAL }
