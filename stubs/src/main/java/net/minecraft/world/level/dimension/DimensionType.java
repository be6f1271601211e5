// Stand-in for Minecraft's DimensionType: height range, sky light, effects id.
package net.minecraft.world.level.dimension;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public record DimensionType(boolean hasSkyLight, int minY, int height, ResourceLocation effectsLocation) {
    public static DimensionType overworld() { return new DimensionType(true, -64, 384, ResourceLocation.parse("minecraft:overworld")); }

    /**
     * Missing keys get overworld defaults; Minecraft's dimension type codec requires them.
     */
    public static DimensionType fromJson(JsonObject json) {
        return new DimensionType(!json.has("has_skylight") || json.get("has_skylight").getAsBoolean(),
                json.has("min_y") ? json.get("min_y").getAsInt() : -64, json.has("height") ? json.get("height").getAsInt() : 384,
                ResourceLocation.parse(json.has("effects") ? json.get("effects").getAsString() : "minecraft:overworld"));
    }
}
