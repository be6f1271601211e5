// Stand-in for Minecraft's Rarity: how rare an item is (its name colour in game).
package net.minecraft.world.item;

/**
 * Only RARE here; Minecraft also has COMMON, UNCOMMON and EPIC.
 */
public enum Rarity { RARE }
