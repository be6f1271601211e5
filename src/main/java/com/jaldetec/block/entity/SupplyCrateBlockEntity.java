package com.jaldetec.block.entity;

import com.jaldetec.registry.ModBlockEntities;
import com.jaldetec.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * What a supply crate holds: two to four facility foods or bottles of Almond Water. The roll
 * waits until the contents are first needed, so generated crates cost nothing until opened.
 */
public class SupplyCrateBlockEntity extends BlockEntity {
    private final List<ItemStack> supplies = new ArrayList<>();
    private boolean rolled;

    public SupplyCrateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPPLY_CRATE.get(), pos, state);
    }

    /** The crate's contents, rolled on the first call once the crate is in a level. */
    public List<ItemStack> supplies() {
        Level level = getLevel();
        if (!rolled && level != null) {
            roll(level.random);
        }
        return supplies;
    }

    private void roll(RandomSource random) {
        Item[] pool = {
                ModItems.ALMOND_WATER.get(), ModItems.CANNED_PEACHES.get(), ModItems.CANNED_CORN.get(),
                ModItems.CANNED_BEANS.get(), ModItems.CANNED_MUSHROOMS.get(), ModItems.CANNED_PORK.get(),
                ModItems.CANNED_STEAK.get(), ModItems.CANNED_SOUP.get(), ModItems.CRACKERS.get(),
                ModItems.CEREAL_BAR.get(), ModItems.JUICE_BOX.get()
        };
        int count = 2 + random.nextInt(3);
        for (int i = 0; i < count; i++) {
            supplies.add(new ItemStack(pool[random.nextInt(pool.length)]));
        }
        rolled = true;
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!rolled) return; // nothing to keep yet: it rolls after loading instead
        // One numbered entry per stack; empty stacks can't be saved and are left out.
        CompoundTag list = new CompoundTag();
        int n = 0;
        for (ItemStack stack : supplies) {
            if (!stack.isEmpty()) list.put(Integer.toString(n++), stack.save(registries));
        }
        tag.put("Supplies", list);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        supplies.clear();
        rolled = tag.contains("Supplies");
        CompoundTag list = tag.getCompound("Supplies");
        for (int i = 0; list.contains(Integer.toString(i)); i++) {
            ItemStack stack = ItemStack.parseOptional(registries, list.getCompound(Integer.toString(i)));
            if (!stack.isEmpty()) supplies.add(stack);
        }
    }
}
