// Stand-in for Minecraft's BedBlock: a bed, nine pixels high.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BedBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<BedPart> PART = EnumProperty.create("part", BedPart.class);
    /**
     * One plain box for every state here; Minecraft cuts out legs per facing.
     */
    private static final VoxelShape SHAPE = VoxelShape.box(0, 0, 0, 1, 0.5625, 1);

    public BedBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(PART, BedPart.FOOT));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, PART); }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) { return SHAPE; }
}
