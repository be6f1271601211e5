package com.jaldetec.block;

import com.jaldetec.registry.ModSounds;
import com.jaldetec.world.Travel;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The way out of a zone: a two-block door whose halves are told apart by {@link #TOP}.
 * Using either half sends the player on to the next zone (see {@link Travel#exitThrough}).
 */
public class ExitDoorBlock extends FacingBlock {
    public static final MapCodec<ExitDoorBlock> CODEC = simpleCodec(ExitDoorBlock::new);
    /** The upper half of the door. */
    public static final BooleanProperty TOP = BooleanProperty.create("top");

    public ExitDoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(TOP, false));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(TOP);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    ModSounds.DOOR.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            // The destination is derived from the door, so both halves must name the same block.
            Travel.exitThrough(serverPlayer, state.getValue(TOP) ? pos.below() : pos);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
