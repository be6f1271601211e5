// Stand-in for Minecraft's RandomSource: a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create(long seed) { return new Seeded(seed); }

    static RandomSource create() { return new Seeded(new Random().nextLong()); }

    int nextInt(int bound);
    long nextLong();
    boolean nextBoolean();
    float nextFloat();
    double nextDouble();
    double nextGaussian();

    final class Seeded extends Random implements RandomSource {
        Seeded(long seed) { super(seed); }
    }
}
