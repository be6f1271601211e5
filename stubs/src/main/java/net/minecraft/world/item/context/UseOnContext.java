// Stand-in for Minecraft's UseOnContext: who used which item on which block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    final Player player;
    final InteractionHand hand;
    final BlockHitResult hitResult;
    final Level level;
    final ItemStack itemStack;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this(player.level(), player, hand, player.getItemInHand(hand), hit);
    }

    UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player; this.hand = hand; this.hitResult = hit; this.level = level; this.itemStack = stack;
    }

    public BlockPos getClickedPos() { return hitResult.getBlockPos(); }
    public Direction getClickedFace() { return hitResult.getDirection(); }
    public ItemStack getItemInHand() { return itemStack; }
    public Player getPlayer() { return player; }
    public Level getLevel() { return level; }
    /**
     * A null player throws here, unlike Minecraft, which gives north.
     */
    public Direction getHorizontalDirection() { return Direction.fromYRot(player.getYRot()); }
}
