// Stand-in for Minecraft's BuiltInRegistries: the code-defined registries, filled by RegisterEvent.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;

public final class BuiltInRegistries {
    private static final List<Registry<?>> ALL = new ArrayList<>();

    /**
     * Every registry starts empty, unlike Minecraft's built-in registries, which hold the vanilla
     * entries.
     */
    public static final Registry<Block> BLOCK = create(Registries.BLOCK);
    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<SoundEvent> SOUND_EVENT = create(Registries.SOUND_EVENT);
    public static final Registry<MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT);
    public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
    public static final Registry<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATOR = create(Registries.CHUNK_GENERATOR);

    static {
        // These two registries have no public field here, unlike Minecraft's BuiltInRegistries.
        create(Registries.BLOCK_ENTITY_TYPE);
        create(Registries.CREATIVE_MODE_TAB);
    }

    private static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new MappedRegistry<>(key);
        ALL.add(registry);
        return registry;
    }

    public static List<Registry<?>> registries() { return ALL; }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<? extends T>> key) {
        return (Registry<T>) ALL.stream().filter(r -> r.key() == key).findFirst().orElse(null);
    }
}
