/*
 * Adds one chunk generator type, afterhours:liminal, to the game's chunk generator registry,
 * mapping that id to LiminalChunkGenerator's codec.
 */
package com.jaldetec.registry;

import com.jaldetec.world.LiminalChunkGenerator;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModWorldgen {
    private ModWorldgen() {}

    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.CHUNK_GENERATOR, "afterhours");

    /**
     * A dimension whose generator type names afterhours:liminal is decoded through this codec;
     * without this entry that dimension cannot be loaded.
     */
    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<LiminalChunkGenerator>> LIMINAL =
            CHUNK_GENERATORS.register("liminal", () -> LiminalChunkGenerator.CODEC);
}
