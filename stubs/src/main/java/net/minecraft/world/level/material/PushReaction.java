// Stand-in for Minecraft's PushReaction: piston reactions.
package net.minecraft.world.level.material;

/**
 * Only BLOCK; Minecraft also has NORMAL, DESTROY, IGNORE and PUSH_ONLY.
 */
public enum PushReaction { BLOCK }
