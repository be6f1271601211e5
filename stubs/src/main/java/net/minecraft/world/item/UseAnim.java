// Stand-in for Minecraft's UseAnim: the animation shown while an item is in use.
package net.minecraft.world.item;

/**
 * Only three here; Minecraft also has BOW, BLOCK, SPEAR and others.
 */
public enum UseAnim { NONE, EAT, DRINK }
