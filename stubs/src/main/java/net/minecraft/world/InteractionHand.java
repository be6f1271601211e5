// Stand-in for Minecraft's InteractionHand: which hand holds the used item.
package net.minecraft.world;

/**
 * Main hand only; Minecraft also has OFF_HAND.
 */
public enum InteractionHand { MAIN_HAND }
