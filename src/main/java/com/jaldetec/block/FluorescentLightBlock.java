package com.jaldetec.block;

import com.jaldetec.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A ceiling tube light that buzzes and flickers now and then (its properties turn random ticks on). */
public class FluorescentLightBlock extends Block {
    public FluorescentLightBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Only some ticks, so a ceiling full of lights doesn't buzz as one.
        if (random.nextInt(4) == 0) {
            level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    ModSounds.FLICKER.get(), SoundSource.BLOCKS, 0.6F, 0.9F + random.nextFloat() * 0.2F);
        }
    }
}
