/*
 * Registers the supply crate's block entity type in the "afterhours" namespace, binding
 * SupplyCrateBlockEntity's constructor to one block.
 */
package com.jaldetec.registry;

import com.jaldetec.block.entity.SupplyCrateBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    private ModBlockEntities() {
    }

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "afterhours");

    /**
     * The block holder is read inside the supplier, so it resolves only once this type is built;
     * build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SupplyCrateBlockEntity>> SUPPLY_CRATE =
            BLOCK_ENTITIES.register("supply_crate", () -> BlockEntityType.Builder.of(
                    SupplyCrateBlockEntity::new, ModBlocks.SUPPLY_CRATE.get()).build(null));
}
