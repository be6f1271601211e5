// Stand-in for Minecraft's BlockBehaviour: block properties and hooks.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    protected boolean isRandomlyTicking(BlockState state) { return properties.randomTicks; }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {}

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}

    protected boolean hasLootTable() { return properties.hasLootTable; }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) { return VoxelShape.BLOCK; }

    public static class Properties {
        float destroyTime;
        boolean hasCollision = true, hasLootTable = true, randomTicks, replaceable;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties of() { return new Properties(); }

        /**
         * Map colour, sound, push reaction and occlusion are ignored in this stub; Minecraft
         * stores them on the properties.
         */
        public Properties mapColor(MapColor c) { return this; }
        public Properties sound(SoundType s) { return this; }
        public Properties noLootTable() { hasLootTable = false; return this; }
        public Properties pushReaction(PushReaction r) { return this; }
        /**
         * Explosion resistance is dropped here; Minecraft keeps it.
         */
        public Properties strength(float destroy, float resistance) { destroyTime = destroy; return this; }
        public Properties strength(float v) { return strength(v, v); }
        public Properties lightLevel(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        public Properties randomTicks() { randomTicks = true; return this; }
        public Properties noOcclusion() { return this; }
        /**
         * Minecraft also turns off occlusion here; this stub only clears collision.
         */
        public Properties noCollission() { hasCollision = false; return this; }
        public Properties replaceable() { replaceable = true; return this; }
    }
}
