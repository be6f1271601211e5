// Stand-in for Minecraft's Biome: colours and ambient sound read from a biome JSON.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public record Biome(int getFogColor, int getSkyColor, Optional<Holder<SoundEvent>> getAmbientLoop) {
    public static Biome fromJson(JsonObject json) {
        JsonObject fx = json.has("effects") ? json.getAsJsonObject("effects") : new JsonObject();
        return new Biome(fx.has("fog_color") ? fx.get("fog_color").getAsInt() : 12638463,
                fx.has("sky_color") ? fx.get("sky_color").getAsInt() : 7907327,
                Optional.ofNullable(fx.get("ambient_sound")).filter(e -> e.isJsonPrimitive())
                        .map(e -> Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.parse(e.getAsString())))));
    }
}
