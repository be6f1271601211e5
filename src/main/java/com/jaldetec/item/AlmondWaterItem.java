package com.jaldetec.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A bottle of Almond Water: drinking it heals a little and clears what the zones' creatures
 * inflict (blindness, nausea, poison, slowness, weakness).
 */
public class AlmondWaterItem extends Item {
    /**
     * 32 ticks is 1.6 seconds at 20 ticks a second.
     */
    private static final int DRINK_TICKS = 32;

    public AlmondWaterItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Starts the drink at once; the effects come from finishUsingItem only after the use has
        // run its full getUseDuration.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Health and effects are the server's; the client hears about them.
        if (!level.isClientSide) {
            // 4 health points is two hearts.
            entity.heal(4.0F);
            entity.removeEffect(MobEffects.BLINDNESS);
            entity.removeEffect(MobEffects.CONFUSION);
            entity.removeEffect(MobEffects.POISON);
            entity.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
            entity.removeEffect(MobEffects.WEAKNESS);
        }
        // Runs outside the server check, so client and server both take one bottle off and show
        // the same count.
        stack.shrink(1);
        return stack;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return DRINK_TICKS;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }
}
