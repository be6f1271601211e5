// Stand-in for Minecraft's Item: an item kind with stack size, food, rarity, jukebox song, and use hooks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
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
    private final Rarity rarity;
    @Nullable private final ResourceKey<JukeboxSong> jukeboxSong;
    @Nullable private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.food = properties.food;
        this.rarity = properties.rarity;
        this.jukeboxSong = properties.jukeboxSong;
    }

    @Override public Item asItem() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    @Nullable public FoodProperties foodProperties() { return food; }
    @Nullable public ResourceKey<JukeboxSong> jukeboxSong() { return jukeboxSong; }
    public Rarity rarity() { return rarity; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    // Food starts being eaten; anything else does nothing.
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (food == null) return InteractionResultHolder.pass(stack);
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    // Food is eaten: the eater's food data is fed and one item is used up (not by creative players).
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (food == null) return stack;
        if (entity instanceof Player p) {
            p.getFoodData().eat(food.nutrition(), food.saturation());
            if (!p.isCreative()) stack.shrink(1);
        } else {
            stack.shrink(1);
        }
        return stack;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) { return food != null ? food.eatDurationTicks() : 0; }
    public UseAnim getUseAnimation(ItemStack stack) { return food != null ? UseAnim.EAT : UseAnim.NONE; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public String getDescriptionId() {
        if (descriptionId != null) return descriptionId;
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        if (key == null) return "item.unregistered";
        return descriptionId = "item." + key.toString().replace(':', '.').replace('/', '.');
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    @Override public String toString() {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return key != null ? key.toString() : getClass().getSimpleName();
    }

    public static class Properties {
        int maxStackSize = 64;
        @Nullable FoodProperties food;
        Rarity rarity = Rarity.COMMON;
        @Nullable ResourceKey<JukeboxSong> jukeboxSong;

        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public Properties food(FoodProperties food) { this.food = food; return this; }
        public Properties rarity(Rarity rarity) { this.rarity = rarity; return this; }
        public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) { jukeboxSong = song; return this; }
    }
}
