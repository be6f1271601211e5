// Stand-in for Minecraft's GameRules: a world's game rules (none is read).
package net.minecraft.world.level;

public class GameRules {
}
