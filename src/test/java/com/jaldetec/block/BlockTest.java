/*
 * Tests the mod's blocks in a server overworld with a player named Alex: placing and using a
 * vending machine, which blocks survival can break, crate supplies kept through save and load, and
 * lights flickering on random ticks. The fields build a new server and player for each test
 * instance, so one test's blocks and drops are not seen by the next.
 */
package com.jaldetec.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldetec.Host;
import com.jaldetec.block.entity.SupplyCrateBlockEntity;
import com.jaldetec.registry.ModBlocks;
import com.jaldetec.registry.ModItems;
import com.jaldetec.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BlockTest {
    /**
     * Declared before level and player, which are initialized from it in that order.
     */
    private final MinecraftServer server = Host.server();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = Host.player(server, "Alex");

    /**
     * Simulates a right click with the main hand on the given face of pos, aimed at the block's
     * centre. Used on a support block with Direction.UP, it places the held block on top of that
     * block.
     */
    private void useOn(BlockPos pos, Direction face) {
        player.gameMode.useItemOn(player, level, player.getItemInHand(InteractionHand.MAIN_HAND),
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    /**
     * Collects item entities in a box grown by two blocks around pos, wide enough to catch items
     * thrown out of a block's front.
     */
    private List<ItemEntity> drops(BlockPos pos) {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2));
    }

    /** Job 7: a vending machine is placed facing the player and drops Almond Water out of its front. */
    @Test
    void aVendingMachineFacesThePlayerAndDropsAlmondWater() {
        // Yaw 180 looks north (toward negative Z), so a block placed at z = -3 is in front of the
        // player.
        player.teleportTo(level, 0.5, 64, 0.5, 180, 0); // facing north
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.VENDING_MACHINE.get()));
        useOn(new BlockPos(0, 63, -3), Direction.UP);
        BlockPos machine = new BlockPos(0, 64, -3);
        // The machine faces back at the player: a player looking north gets a machine facing
        // south.
        assertSame(Direction.SOUTH, level.getBlockState(machine).getValue(HorizontalDirectionalBlock.FACING));

        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // An empty hand on the machine's south face uses the machine instead of placing anything.
        useOn(machine, Direction.SOUTH);
        assertTrue(level.sounds.contains(ModSounds.VENDING.get()));
        ItemEntity bottle = drops(machine).get(0);
        assertTrue(bottle.getItem().is(ModItems.ALMOND_WATER.get()));
        // The machine's block spans z from -3 to -2, so a Z above -2 means the bottle came out
        // past the south face.
        assertTrue(bottle.getZ() > machine.getZ() + 1, "not out of the front: " + bottle.getZ());
    }

    /** Structure blocks can't be broken in survival; boxes and crates can and drop themselves, and a crate spills its supplies. */
    @Test
    void onlyBoxesAndCratesBreak() {
        BlockPos wall = new BlockPos(3, 64, 3), box = new BlockPos(4, 64, 3), crate = new BlockPos(5, 64, 3);
        level.setBlockAndUpdate(wall, ModBlocks.YELLOW_WALLPAPER.get().defaultBlockState());
        level.setBlockAndUpdate(box, ModBlocks.CARDBOARD_BOX.get().defaultBlockState());
        level.setBlockAndUpdate(crate, ModBlocks.SUPPLY_CRATE.get().defaultBlockState());

        // In survival, destroyBlock returns false for the wallpaper and leaves it in place.
        assertFalse(player.gameMode.destroyBlock(wall));
        assertTrue(level.getBlockState(wall).is(ModBlocks.YELLOW_WALLPAPER.get()));
        assertTrue(player.gameMode.destroyBlock(box));
        assertTrue(level.getBlockState(box).isAir());
        List<ItemEntity> boxDrops = drops(box);
        assertEquals(1, boxDrops.size());
        assertTrue(boxDrops.get(0).getItem().is(ModBlocks.CARDBOARD_BOX.get().asItem()));
        // The crate is one block from the box, inside the two-block search box, so this drop would
        // otherwise be counted among the crate's drops.
        boxDrops.get(0).discard();

        assertTrue(player.gameMode.destroyBlock(crate));
        List<ItemEntity> crateDrops = drops(crate);
        assertEquals(1, crateDrops.stream().filter(e -> e.getItem().is(ModBlocks.SUPPLY_CRATE.get().asItem())).count());
        // Adds up the stack counts and subtracts the crate's own item. For example, the crate plus
        // three single supplies gives 4 - 1 = 3.
        int n = crateDrops.stream().mapToInt(e -> e.getItem().getCount()).sum() - 1;
        assertTrue(n >= 2 && n <= 4, n + " supplies");

        player.setGameMode(GameType.CREATIVE);
        // In creative, even the wallpaper breaks.
        assertTrue(player.gameMode.destroyBlock(wall));
    }

    /** A crate's supplies are rolled once and survive save and load. */
    @Test
    void crateSuppliesAreRolledOnceAndSaved() {
        BlockPos pos = new BlockPos(8, 64, 8);
        level.setBlockAndUpdate(pos, ModBlocks.SUPPLY_CRATE.get().defaultBlockState());
        // The cast relies on setBlockAndUpdate having created the crate's block entity.
        var crate = (SupplyCrateBlockEntity) level.getBlockEntity(pos);
        List<String> first = crate.supplies().stream().map(ItemStack::getDescriptionId).toList();
        // A second call must return the same list, so the supplies are rolled once and kept, not
        // rolled again on each read.
        assertEquals(first, crate.supplies().stream().map(ItemStack::getDescriptionId).toList());

        CompoundTag tag = crate.saveWithoutMetadata(level.registryAccess());
        // A new entity at the same position, loaded from the saved tag and given the same level.
        // Its supplies match the first list only if the rolled list was written to the tag and
        // read back.
        var copy = new SupplyCrateBlockEntity(pos, crate.getBlockState());
        copy.loadWithComponents(tag, level.registryAccess());
        copy.setLevel(level);
        assertEquals(first, copy.supplies().stream().map(ItemStack::getDescriptionId).toList());
    }

    /** Fluorescent lights flicker now and then on random ticks. */
    @Test
    void fluorescentLightsFlicker() {
        BlockPos pos = new BlockPos(0, 70, 9);
        level.setBlockAndUpdate(pos, ModBlocks.FLUORESCENT_LIGHT.get().defaultBlockState());
        var state = level.getBlockState(pos);
        assertTrue(state.isRandomlyTicking());
        // Seed 1 makes the number of flickers the same from run to run.
        RandomSource random = RandomSource.create(1);
        for (int i = 0; i < 40; i++) state.randomTick(level, pos, random);
        long flickers = level.sounds.stream().filter(s -> s == ModSounds.FLICKER.get()).count();
        // Both bounds are strict, so a light that never flickers or flickers on all 40 random
        // ticks fails.
        assertTrue(flickers > 0 && flickers < 40, flickers + " flickers");
    }
}
