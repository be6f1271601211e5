// Stand-in for Minecraft's ItemStack: a count of one item, with use hooks and save/load as {id, count}.
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    /**
     * This air item is unregistered, unlike Minecraft, where empty stacks report the registered
     * Items.AIR.
     */
    private static final Item AIR = new Item(new Item.Properties());
    public static final ItemStack EMPTY = new ItemStack(AIR, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem() == null ? AIR : item.asItem();
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? AIR : item; }
    public boolean isEmpty() { return this == EMPTY || item == AIR || count <= 0; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void grow(int n) { if (this != EMPTY) count += n; }
    public void shrink(int n) { grow(-n); }
    public int getMaxStackSize() { return getItem().getMaxStackSize(); }
    public String getDescriptionId() { return getItem().getDescriptionId(); }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public ItemStack split(int n) {
        int k = Math.min(n, getCount());
        ItemStack part = isEmpty() ? EMPTY : new ItemStack(item, k);
        shrink(k);
        return part;
    }

    public UseAnim getUseAnimation() { return getItem().getUseAnimation(this); }

    /**
     * Only id and count are written, so data components are lost, unlike Minecraft's codec;
     * Minecraft also refuses to encode an empty stack.
     */
    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(item)));
        tag.putInt("count", count);
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = tag.contains("id") ? BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))) : null;
        return item == null ? EMPTY : new ItemStack(item, tag.contains("count") ? tag.getInt("count") : 1);
    }
}
