package com.jaldetec.block;

import com.jaldetec.registry.ModItems;
import com.jaldetec.registry.ModSounds;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** A mall vending machine: using it drops a bottle of Almond Water out of its front. */
public class VendingMachineBlock extends FacingBlock {
    public static final MapCodec<VendingMachineBlock> CODEC = simpleCodec(VendingMachineBlock::new);

    public VendingMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // The server plays the sound for everyone and drops the bottle; the client only swings.
        if (!level.isClientSide) {
            level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    ModSounds.VENDING.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            popResourceFromFace(level, pos, state.getValue(FACING), new ItemStack(ModItems.ALMOND_WATER.get()));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
