package com.jaldetec.world;

/**
 * Deterministic hashing of the seed, coordinates and a salt, used for every
 * layout decision.
 */
public final class Hash {

    private Hash() {}

    /** splitmix64-style mixing of the seed XORed with salted coordinates. */
    public static long mix(long seed, int x, int z, int salt) {
        // int × long widens the coordinate with its sign, so negative coordinates hash as well.
        long h = seed
            ^ x * 0x9E3779B97F4A7C15L
            ^ z * 0xC2B2AE3D27D4EB4FL
            ^ salt * 0x165667B19E3779F9L;
        h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
        h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
        return h ^ (h >>> 31);
    }

    /** Uniform double in [0, 1). */
    public static double rnd(long seed, int x, int z, int salt) {
        // The top 53 bits fit a double's mantissa exactly, so the result stays below 1.
        return (mix(seed, x, z, salt) >>> 11) * 0x1.0p-53;
    }

    /** Uniform int in [0, bound). */
    public static int pick(long seed, int x, int z, int salt, int bound) {
        // Needs bound > 0. For example, rnd 0.74 with bound 4 gives 2.
        return (int) (rnd(seed, x, z, salt) * bound);
    }
}
