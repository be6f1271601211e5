// Stand-in for Minecraft's SlabBlock: a half block, bottom or top.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> TYPE = EnumProperty.create("type", SlabType.class);
    private static final VoxelShape BOTTOM_SHAPE = VoxelShape.box(0, 0, 0, 1, 0.5, 1), TOP_SHAPE = VoxelShape.box(0, 0.5, 0, 1, 1, 1);

    public SlabBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(TYPE, SlabType.BOTTOM));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(TYPE); }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) { return state.getValue(TYPE) == SlabType.TOP ? TOP_SHAPE : BOTTOM_SHAPE; }
}
