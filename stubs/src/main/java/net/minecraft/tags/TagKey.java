// Stand-in for Minecraft's TagKey: a named group of registry values.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Minecraft's TagKey has no contains; here only blocks can match.
     */
    public boolean contains(Object value) { return value instanceof Block b && b.isTagged(this); }
}
