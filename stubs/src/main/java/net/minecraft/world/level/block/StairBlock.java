// Stand-in for Minecraft's StairBlock: stairs with a facing.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class StairBlock extends HorizontalDirectionalBlock {
    public StairBlock(Properties properties) { super(properties); }

    /**
     * Only facing here; Minecraft adds half, shape, waterlogged.
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING); }
}
