// Stand-in for Minecraft's ServerPlayerGameMode: a player's game mode, block breaking and item use on the server.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public GameType getGameModeForPlayer() { return gameModeForPlayer; }

    public boolean changeGameModeForPlayer(GameType type) {
        if (type == gameModeForPlayer) return false;
        gameModeForPlayer = type;
        return true;
    }

    // Breaks the block: creative breaks anything without drops; survival drops and refuses unbreakable blocks.
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        boolean creative = gameModeForPlayer == GameType.CREATIVE;
        // Adventure mode always refuses here; Minecraft lets it break blocks that the held tool is
        // allowed to break.
        if (state.isAir() || gameModeForPlayer == GameType.SPECTATOR || gameModeForPlayer == GameType.ADVENTURE) return false;
        return (creative || state.getDestroySpeed(level, pos) >= 0) && level.destroyBlock(pos, !creative, player);
    }

    public InteractionResult useItem(ServerPlayer p, Level level, ItemStack stack, InteractionHand hand) {
        if (gameModeForPlayer == GameType.SPECTATOR || stack.isEmpty()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = stack.getItem().use(level, p, hand);
        if (r.getObject() != stack) p.setItemInHand(hand, r.getObject());
        return r.getResult();
    }

    // Uses the block first (useWithoutItem), then the item on the block.
    public InteractionResult useItemOn(ServerPlayer p, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
        InteractionResult r = level.getBlockState(hit.getBlockPos()).useWithoutItem(level, p, hit);
        if (r.consumesAction()) return r;
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(p, hand, hit));
    }
}
