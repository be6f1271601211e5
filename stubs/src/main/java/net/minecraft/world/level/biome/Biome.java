// Stand-in for Minecraft's Biome: a biome registry entry with its sky and fog colours (no other effects kept).
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;

public record Biome(int skyColor, int fogColor) {
    public static Biome fromJson(JsonObject json) {
        JsonObject effects = json.getAsJsonObject("effects");
        return new Biome(effects.get("sky_color").getAsInt(), effects.get("fog_color").getAsInt());
    }
}
