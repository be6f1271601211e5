// Stand-in for Minecraft's BlockState: a block with property values (shared instances).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;
    private final StateDefinition<Block, BlockState> definition;
    private final Comparable<?>[] values;

    public BlockState(Block owner, StateDefinition<Block, BlockState> definition, Comparable<?>[] values) {
        this.owner = owner; this.definition = definition; this.values = values;
    }

    public Block getBlock() { return owner; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> p) { return (T) values[definition.getProperties().indexOf(p)]; }

    /**
     * A value outside the property's list yields null here, not Minecraft's
     * IllegalArgumentException.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
        Comparable<?>[] copy = values.clone();
        copy[definition.getProperties().indexOf(p)] = value;
        return definition.state(copy);
    }

    private Block.Properties props() { return owner.properties; }

    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return owner.isTagged(tag); }
    public boolean isAir() { return owner == Blocks.AIR; }
    public boolean canBeReplaced() { return props().replaceable; }
    public boolean blocksMotion() { return props().hasCollision && !isAir(); }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    public boolean isRandomlyTicking() { return owner.isRandomlyTicking(this); }
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return props().destroyTime; }
    /**
     * Only water blocks carry fluid here; Minecraft asks the block, so waterlogged states also
     * report water.
     */
    public FluidState getFluidState() { return owner == Blocks.WATER ? FluidState.WATER : FluidState.EMPTY; }
    public int getLightEmission() { return props().lightEmission.applyAsInt(this); }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return props().hasCollision ? owner.getShape(this, level, pos) : VoxelShape.EMPTY;
    }

    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
        return isFaceSturdy(level, pos, Direction.UP) && isFaceSturdy(level, pos, Direction.DOWN);
    }

    /**
     * Minecraft tests the face's outline; here the bounding heights decide every face.
     */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
        VoxelShape s = getCollisionShape(level, pos);
        if (s.isEmpty()) return false;
        AABB b = s.bounds(); // every shape spans the whole block horizontally: only its height decides
        return face == Direction.UP ? b.maxY >= 1 : face == Direction.DOWN ? b.minY <= 0 : b.minY <= 0 && b.maxY >= 1;
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(this, level, pos, random); }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        owner.onRemove(this, level, pos, newState, movedByPiston);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        owner.onPlace(this, level, pos, oldState, movedByPiston);
    }
}
