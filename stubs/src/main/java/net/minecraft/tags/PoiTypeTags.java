// Stand-in for Minecraft's PoiTypeTags: point-of-interest tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;

public final class PoiTypeTags {
    public static final TagKey<PoiType> VILLAGE =
            TagKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.parse("minecraft:village"));
}
