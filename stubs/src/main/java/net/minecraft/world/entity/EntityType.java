// Stand-in for Minecraft's EntityType: an entity kind with its factory and size.
package net.minecraft.world.entity;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity::new, 0.25F, 0.25F);

    static {
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.parse("minecraft:item"), ITEM);
    }

    @Nullable private final EntityFactory<T> factory;
    private final float width, height;

    private EntityType(@Nullable EntityFactory<T> factory, float width, float height) {
        this.factory = factory; this.width = width; this.height = height;
    }

    // A new entity of this type in the level; null for types made elsewhere (players).
    @Nullable public T create(Level level) { return factory == null ? null : factory.create(this, level); }

    public static Optional<Entity> create(CompoundTag tag, Level level) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(tag.getString("id")));
        Entity e = type == null ? null : type.create(level);
        if (e != null) e.load(tag);
        return Optional.ofNullable(e);
    }

    /**
     * Saving depends on having a factory here; Minecraft decides it by the builder's noSave flag
     * instead.
     */
    public boolean canSerialize() { return factory != null; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    // Category, tracking range, update interval and fire immunity change nothing in the stand-in.
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> clientTrackingRange(int range) { return this; }
        public Builder<T> updateInterval(int interval) { return this; }
        public Builder<T> fireImmune() { return this; }
        public EntityType<T> build(String name) { return new EntityType<>(factory, width, height); }
    }
}
