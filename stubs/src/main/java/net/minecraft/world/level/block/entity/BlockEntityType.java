// Stand-in for Minecraft's BlockEntityType: a kind of block entity (the blocks make them, as EntityBlocks).
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private BlockEntityType() {}

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        /**
         * Factory and blocks are ignored; Minecraft's built type keeps both to create entities.
         */
        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(); }

        public BlockEntityType<T> build(@Nullable Type<?> dataType) { return new BlockEntityType<>(); }
    }
}
