// Stand-in for Minecraft's RegistryDataLoader: builds a RegistryAccess from data/*/<registry>/*.json on the classpath.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;

public final class RegistryDataLoader {
    private RegistryDataLoader() {}

    public static RegistryAccess load(ResourceManager data) {
        Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();
        Registry<DimensionType> types = read(data, Registries.DIMENSION_TYPE, DimensionType::fromJson, registries);
        if (!types.containsKey(ResourceLocation.withDefaultNamespace("overworld")))
            types.register(ResourceLocation.withDefaultNamespace("overworld"), DimensionType.overworld());
        Registry<Biome> biomes = read(data, Registries.BIOME, Biome::fromJson, registries);
        if (!biomes.containsKey(ResourceLocation.withDefaultNamespace("plains")))
            biomes.register(ResourceLocation.withDefaultNamespace("plains"), Biome.fromJson(new JsonObject()));
        read(data, Registries.JUKEBOX_SONG, RegistryDataLoader::song, registries);
        registries.put(Registries.DIMENSION, new MappedRegistry<>(Registries.DIMENSION));
        return new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
                Registry<?> r = registries.get(key);
                if (r == null) r = BuiltInRegistries.byKey(key);
                return Optional.ofNullable((Registry<E>) r);
            }
        };
    }

    private static <T> Registry<T> read(ResourceManager data, ResourceKey<Registry<T>> key, Function<JsonObject, T> parser,
                                        Map<ResourceKey<?>, Registry<?>> out) {
        Registry<T> registry = new MappedRegistry<>(key);
        String dir = Registries.elementsDirPath(key);
        for (Map.Entry<ResourceLocation, Resource> e : data.listResources(dir, id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = e.getKey().getPath();
            ResourceLocation id = e.getKey().withPath(path.substring(dir.length() + 1, path.length() - 5));
            try (Reader reader = e.getValue().openAsReader()) {
                registry.register(id, parser.apply(JsonParser.parseReader(reader).getAsJsonObject()));
            } catch (IOException | RuntimeException ex) {
                throw new IllegalStateException("Cannot load " + key.location() + " entry " + id + " from " + e.getValue(), ex);
            }
        }
        out.put(key, registry);
        return registry;
    }

    private static JukeboxSong song(JsonObject json) {
        JsonElement sound = json.get("sound_event");
        String soundId = sound.isJsonObject() ? sound.getAsJsonObject().get("sound_id").getAsString() : sound.getAsString();
        return new JukeboxSong(ResourceLocation.parse(soundId), component(json.get("description")),
                json.get("length_in_seconds").getAsFloat(), json.has("comparator_output") ? json.get("comparator_output").getAsInt() : 0);
    }

    public static Component component(JsonElement json) {
        if (json.isJsonPrimitive()) return Component.literal(json.getAsString());
        JsonObject o = json.getAsJsonObject();
        if (o.has("translate")) {
            Object[] args = o.has("with") ? o.getAsJsonArray("with").asList().stream().map(RegistryDataLoader::component).toArray() : new Object[0];
            return Component.translatable(o.get("translate").getAsString(), args);
        }
        return Component.literal(o.has("text") ? o.get("text").getAsString() : "");
    }
}
