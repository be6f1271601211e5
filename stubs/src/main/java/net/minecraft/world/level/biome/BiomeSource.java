// Stand-in for Minecraft's BiomeSource: where biomes are; only the fixed (one-biome) source exists.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public abstract class BiomeSource {
    public static final Codec<BiomeSource> CODEC = json -> {
        JsonObject o = json.getAsJsonObject();
        String type = ResourceLocation.parse(o.get("type").getAsString()).toString();
        if (!type.equals("minecraft:fixed")) throw new IllegalArgumentException("Unknown biome source type: " + type);
        return new FixedBiomeSource(ResourceLocation.parse(o.get("biome").getAsString()));
    };

    public abstract ResourceLocation getNoiseBiome(int x, int y, int z);
}
