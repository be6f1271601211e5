// Stand-in for Minecraft's WorldPresets: the overworld plus every data-pack dimension.
package net.minecraft.world.level.levelgen.presets;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldPresets {
    public static WorldDimensions createNormalWorldDimensions(RegistryAccess access) {
        Set<ResourceLocation> dims = new LinkedHashSet<>(List.of(Level.OVERWORLD.location()));
        // Takes every registered dimension; Minecraft's normal preset builds overworld, nether and
        // end.
        dims.addAll(access.registryOrThrow(Registries.DIMENSION).keySet());
        return new WorldDimensions(dims);
    }
}
