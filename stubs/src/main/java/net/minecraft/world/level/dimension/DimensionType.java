// Stand-in for Minecraft's DimensionType: a dimension's height range, sky light and effects id.
package net.minecraft.world.level.dimension;

import com.google.gson.JsonObject;
import java.util.OptionalLong;
import net.minecraft.resources.ResourceLocation;

public record DimensionType(OptionalLong fixedTime, boolean hasSkyLight, boolean hasCeiling, int minY, int height,
                            int logicalHeight, ResourceLocation effectsLocation, float ambientLight) {
    public static final ResourceLocation OVERWORLD_EFFECTS = ResourceLocation.parse("minecraft:overworld");

    public static DimensionType overworld() {
        return new DimensionType(OptionalLong.empty(), true, false, -64, 384, 384, OVERWORLD_EFFECTS, 0.0F);
    }

    public static DimensionType fromJson(JsonObject json) {
        int height = json.has("height") ? json.get("height").getAsInt() : 384;
        return new DimensionType(
                json.has("fixed_time") ? OptionalLong.of(json.get("fixed_time").getAsLong()) : OptionalLong.empty(),
                !json.has("has_skylight") || json.get("has_skylight").getAsBoolean(),
                json.has("has_ceiling") && json.get("has_ceiling").getAsBoolean(),
                json.has("min_y") ? json.get("min_y").getAsInt() : -64,
                height,
                json.has("logical_height") ? json.get("logical_height").getAsInt() : height,
                json.has("effects") ? ResourceLocation.parse(json.get("effects").getAsString()) : OVERWORLD_EFFECTS,
                json.has("ambient_light") ? json.get("ambient_light").getAsFloat() : 0.0F);
    }
}
