// Stand-in for Minecraft's Biome: a biome registry entry (no effects kept).
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;

public record Biome() {
    public static Biome fromJson(JsonObject json) { return new Biome(); }
}
