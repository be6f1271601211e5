// Stand-in for Minecraft's FenceBlock: a fence with north/south flags.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FenceBlock extends Block {
    public static final BooleanProperty NORTH = BooleanProperty.create("north"), SOUTH = BooleanProperty.create("south");

    public FenceBlock(Properties properties) { super(properties); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(NORTH, SOUTH); }
}
