// Stand-in for Minecraft's RandomState: world-generation randomness derived from the world seed.
package net.minecraft.world.level.levelgen;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public final class RandomState {
    private final long seed;
    private final Map<ResourceLocation, PositionalRandomFactory> factories = new HashMap<>();

    private RandomState(long seed) { this.seed = seed; }

    public static RandomState create(long seed) { return new RandomState(seed); }

    public long seed() { return seed; }

    public PositionalRandomFactory getOrCreateRandomFactory(ResourceLocation id) {
        return factories.computeIfAbsent(id, k -> {
            long base = mix(seed ^ mix(k.toString().hashCode()));
            return (x, y, z) -> RandomSource.create(mix(mix(mix(base ^ x) ^ (long) y * 0x9E3779B97F4A7C15L) ^ (long) z * 0xC2B2AE3D27D4EB4FL));
        });
    }

    private static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }
}
