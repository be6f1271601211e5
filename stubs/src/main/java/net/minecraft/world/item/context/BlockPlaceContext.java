// Stand-in for Minecraft's BlockPlaceContext: where a block item would place its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext ctx) {
        super(ctx.level, ctx.player, ctx.hand, ctx.itemStack, ctx.hitResult);
        this.replaceClicked = level.getBlockState(hitResult.getBlockPos()).canBeReplaced();
    }

    // The clicked block when it can be replaced (grass, air...), else the block next to the clicked face.
    @Override public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace()); }
    public boolean canPlace() { return replaceClicked || level.getBlockState(getClickedPos()).canBeReplaced(); }
}
