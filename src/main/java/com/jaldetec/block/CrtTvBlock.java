package com.jaldetec.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** An old CRT television, screen toward whoever placed it. */
public class CrtTvBlock extends FacingBlock {
    public static final MapCodec<CrtTvBlock> CODEC = simpleCodec(CrtTvBlock::new);

    public CrtTvBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }
}
