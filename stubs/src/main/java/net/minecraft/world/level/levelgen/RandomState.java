// Stand-in for Minecraft's RandomState: worldgen randomness from the seed.
package net.minecraft.world.level.levelgen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public record RandomState(long seed) {
    public static RandomState create(long seed) { return new RandomState(seed); }

    public PositionalRandomFactory getOrCreateRandomFactory(ResourceLocation id) {
        long base = mix(seed ^ mix(id.toString().hashCode()));
        return (x, y, z) -> RandomSource.create(mix(mix(mix(base ^ x) ^ (long) y * 0x9E3779B97F4A7C15L) ^ (long) z * 0xC2B2AE3D27D4EB4FL));
    }

    private static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }
}
