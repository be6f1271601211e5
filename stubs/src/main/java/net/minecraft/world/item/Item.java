// Stand-in for Minecraft's Item: an item kind with stack size, food, jukebox song, and use hooks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    @Nullable private final FoodProperties food;
    @Nullable private final ResourceKey<JukeboxSong> jukeboxSong;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.food = properties.food;
        this.jukeboxSong = properties.jukeboxSong;
    }

    @Override public Item asItem() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    @Nullable public ResourceKey<JukeboxSong> jukeboxSong() { return jukeboxSong; }

    // Food starts being eaten; anything else does nothing.
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Eating starts even at full hunger here, unlike Minecraft, which fails unless the player
        // can eat.
        if (food == null) return InteractionResultHolder.pass(player.getItemInHand(hand));
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    // Food is eaten: a player eater's food data is fed and one item is used up (not by creative players).
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (food == null) return stack;
        if (entity instanceof Player p) p.getFoodData().eat(food.nutrition(), food.saturation());
        if (!(entity instanceof Player p && p.isCreative())) stack.shrink(1);
        return stack;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) { return food != null ? food.eatDurationTicks() : 0; }
    public UseAnim getUseAnimation(ItemStack stack) { return food != null ? UseAnim.EAT : UseAnim.NONE; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public String getDescriptionId() { return "item." + String.valueOf(BuiltInRegistries.ITEM.getKey(this)).replace(':', '.'); }

    // Rarity changes nothing in the stand-in.
    public static class Properties {
        int maxStackSize = 64;
        @Nullable FoodProperties food;
        @Nullable ResourceKey<JukeboxSong> jukeboxSong;

        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public Properties food(FoodProperties food) { this.food = food; return this; }
        public Properties rarity(Rarity rarity) { return this; }
        public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) { jukeboxSong = song; return this; }
    }
}
