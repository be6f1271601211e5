// Stand-in for NeoForge's DeferredHolder: a registry entry named now and looked up once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceLocation id;
    private T value;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) value = (T) BuiltInRegistries.<R>byKey(registryKey).get(id);
        // An id missing from the built-in registry throws IllegalStateException here, while
        // NeoForge's DeferredHolder throws NullPointerException for an unbound value.
        if (value == null) throw new IllegalStateException("Registry object not present: " + id);
        return value;
    }

    public ResourceLocation getId() { return id; }
}
