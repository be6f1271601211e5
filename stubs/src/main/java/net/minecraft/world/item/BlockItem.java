// Stand-in for Minecraft's BlockItem: the item of a block; using it on a block places the block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override public String getDescriptionId() { return block.getDescriptionId(); }

    // Places the block's placement state where the context says, unless something stands in the way.
    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext ctx = new BlockPlaceContext(context);
        BlockState state = ctx.canPlace() ? block.getStateForPlacement(ctx) : null;
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        // No place sound, game event or setPlacedBy call follows a placement here, unlike
        // Minecraft's BlockItem.
        if (state == null || (!state.getCollisionShape(level, pos).isEmpty()
                && !level.getEntitiesOfClass(Entity.class, new AABB(pos).inflate(-0.01), e -> !(e instanceof ItemEntity)).isEmpty())
                || !level.setBlock(pos, state, 11)) {
            return InteractionResult.FAIL;
        }
        if (!ctx.getPlayer().isCreative()) ctx.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
