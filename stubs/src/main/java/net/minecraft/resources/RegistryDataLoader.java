// Stand-in for Minecraft's RegistryDataLoader: builds a RegistryAccess from data/*/<registry>/*.json on the classpath.
package net.minecraft.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;

public final class RegistryDataLoader {
    public static RegistryAccess load(ResourceManager data) {
        Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();
        Registry<DimensionType> types = read(data, Registries.DIMENSION_TYPE, DimensionType::fromJson, registries);
        // The overworld type is added when no data file gives one; Minecraft reads it from the
        // vanilla data pack.
        if (!types.containsKey(ResourceLocation.withDefaultNamespace("overworld")))
            types.register(ResourceLocation.withDefaultNamespace("overworld"), DimensionType.overworld());
        read(data, Registries.BIOME, Biome::fromJson, registries);
        // Only sound_event is read, unlike Minecraft's codec, which also requires a description,
        // length and comparator output.
        read(data, Registries.JUKEBOX_SONG, json -> new JukeboxSong(ResourceLocation.parse(json.get("sound_event").getAsString())), registries);
        // This Level registry starts empty and MinecraftServer fills it; Minecraft's registry
        // access has no registry of Level objects.
        registries.put(Registries.DIMENSION, new MappedRegistry<>(Registries.DIMENSION));
        return new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
                Registry<?> r = registries.get(key);
                if (r == null) r = BuiltInRegistries.byKey(key);
                if (r == null) throw new IllegalStateException("Missing registry: " + key);
                return (Registry<E>) r;
            }
        };
    }

    private static <T> Registry<T> read(ResourceManager data, ResourceKey<Registry<T>> key, Function<JsonObject, T> parser,
                                        Map<ResourceKey<?>, Registry<?>> out) {
        Registry<T> registry = new MappedRegistry<>(key);
        String dir = key.location().getPath();
        for (Map.Entry<ResourceLocation, Resource> e : data.listResources(dir, id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = e.getKey().getPath();
            try (Reader reader = e.getValue().openAsReader()) {
                registry.register(e.getKey().withPath(path.substring(dir.length() + 1, path.length() - 5)),
                        parser.apply(JsonParser.parseReader(reader).getAsJsonObject()));
            } catch (IOException ex) {
                throw new IllegalStateException("Cannot load " + e.getValue(), ex);
            }
        }
        out.put(key, registry);
        return registry;
    }
}
