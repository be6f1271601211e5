// Stand-in for Minecraft's RegistryAccess: the data registries plus the built-in ones.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return registryOrThrow(key); }
}
