// Stand-in for Minecraft's BiomeSource: one fixed biome.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public record BiomeSource(ResourceLocation biome) {
    public static final Codec<BiomeSource> CODEC = json -> new BiomeSource(ResourceLocation.parse(json.getAsJsonObject().get("biome").getAsString()));
}
