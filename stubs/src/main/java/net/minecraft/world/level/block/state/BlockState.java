// Stand-in for Minecraft's BlockState: one block with one value per property; states are shared, so == compares them.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.StringJoiner;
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
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;
    private final StateDefinition<Block, BlockState> definition;
    private final Comparable<?>[] values;
    private int lightEmission = -1;

    public BlockState(Block owner, StateDefinition<Block, BlockState> definition, Comparable<?>[] values) {
        this.owner = owner; this.definition = definition; this.values = values;
    }

    public Block getBlock() { return owner; }
    public boolean hasProperty(Property<?> p) { return definition.getProperties().contains(p); }

    public <T extends Comparable<T>> T getValue(Property<T> p) {
        return p.getValueClass().cast(values[index(p)]);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
        int i = index(p);
        if (!p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set " + p + " to " + value + " on " + owner);
        Comparable<?>[] copy = values.clone();
        copy[i] = value;
        return definition.state(copy);
    }

    private int index(Property<?> p) {
        int i = definition.getProperties().indexOf(p);
        if (i < 0) throw new IllegalArgumentException("Property " + p + " does not exist in " + owner);
        return i;
    }

    private Block.Properties props() { return owner.properties; }

    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return owner.isTagged(tag); }
    public boolean isAir() { return props().isAir; }
    public boolean canBeReplaced() { return props().replaceable; }
    public boolean canOcclude() { return props().canOcclude && !isAir(); }
    public boolean isSolid() { return props().hasCollision && !isAir(); }
    public boolean blocksMotion() { return isSolid(); }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    public boolean isRandomlyTicking() { return owner.isRandomlyTicking(this); }
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return props().destroyTime; }
    public FluidState getFluidState() { return props().liquid ? FluidState.WATER : FluidState.EMPTY; }

    public int getLightEmission() {
        if (lightEmission < 0) lightEmission = props().lightEmission.applyAsInt(this);
        return lightEmission;
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return props().hasCollision ? owner.getShape(this, level, pos) : Shapes.empty();
    }

    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
        VoxelShape s = getCollisionShape(level, pos);
        return isFaceSturdy(level, pos, Direction.UP) && s.bounds().minY <= 0;
    }

    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
        VoxelShape s = getCollisionShape(level, pos);
        if (s.isEmpty()) return false;
        AABB b = s.bounds();
        double[] min = {b.minX, b.minY, b.minZ}, max = {b.maxX, b.maxY, b.maxZ};
        int axis = face.getAxis().ordinal();
        for (int a = 0; a < 3; a++) if (a != axis && (min[a] > 0 || max[a] < 1)) return false;
        return face.getStepX() + face.getStepY() + face.getStepZ() > 0 ? max[axis] >= 1 : min[axis] <= 0;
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

    @Override public String toString() {
        StringJoiner j = new StringJoiner(",", "[", "]").setEmptyValue("");
        List<Property<?>> props = definition.getProperties();
        for (int i = 0; i < values.length; i++) j.add(props.get(i).getName() + "=" + values[i].toString().toLowerCase());
        return owner + j.toString();
    }
}
