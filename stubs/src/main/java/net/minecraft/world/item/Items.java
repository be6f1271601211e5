// Stand-in for Minecraft's Items: only AIR, the item of empty stacks.
package net.minecraft.world.item;

public final class Items {
    private Items() {}

    public static final Item AIR = new Item(new Item.Properties());
}
