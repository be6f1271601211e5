// Stand-in for Minecraft's Inventory: a player's 36 main slots (0-8 the hotbar).
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public int selected;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    // Merges into stacks of the same item, then fills empty main slots; the stack shrinks by what fit.
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
                ItemStack s = items[i];
                if (pass == 1 && s.isEmpty()) {
                    items[i] = stack.split(stack.getMaxStackSize());
                } else if (pass == 0 && s.getItem() == stack.getItem() && s.getCount() < s.getMaxStackSize()) {
                    int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                    s.grow(n);
                    stack.shrink(n);
                }
            }
        }
        return stack.isEmpty();
    }
}
