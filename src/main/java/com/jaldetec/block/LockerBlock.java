package com.jaldetec.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** A school locker, door toward whoever placed it; stacked two high in the school's halls. */
public class LockerBlock extends FacingBlock {
    public static final MapCodec<LockerBlock> CODEC = simpleCodec(LockerBlock::new);

    public LockerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }
}
