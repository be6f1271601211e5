// Stand-in for Minecraft's EntityType: an entity kind with its factory, size and category.
package net.minecraft.world.entity;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F, false, 32, 2, "player");
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC)
            .sized(0.25F, 0.25F).clientTrackingRange(6).updateInterval(20).build("item");

    static {
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.parse("minecraft:player"), PLAYER);
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.parse("minecraft:item"), ITEM);
    }

    @Nullable private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final boolean fireImmune;
    private final int trackingRange, updateInterval;
    private final String name;
    @Nullable private String descriptionId;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, float width, float height,
                      boolean fireImmune, int trackingRange, int updateInterval, String name) {
        this.factory = factory; this.category = category; this.width = width; this.height = height;
        this.fireImmune = fireImmune; this.trackingRange = trackingRange; this.updateInterval = updateInterval; this.name = name;
    }

    // A new entity of this type in the level; null for types made elsewhere (players).
    @Nullable public T create(Level level) { return factory == null ? null : factory.create(this, level); }

    // An entity made from saved data holding its type "id".
    public static Optional<Entity> create(CompoundTag tag, Level level) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(tag.getString("id")));
        Entity e = type == null ? null : type.create(level);
        if (e != null) e.load(tag);
        return Optional.ofNullable(e);
    }

    public boolean canSerialize() { return factory != null; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public MobCategory getCategory() { return category; }
    public boolean fireImmune() { return fireImmune; }
    public int clientTrackingRange() { return trackingRange; }
    public int updateInterval() { return updateInterval; }

    public String getDescriptionId() {
        if (descriptionId != null) return descriptionId;
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        String id = "entity." + (key != null ? key.toString() : "minecraft:" + name).replace(':', '.').replace('/', '.');
        if (key != null) descriptionId = id;
        return id;
    }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }
    @Override public String toString() { return "EntityType[" + name + "]"; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune;
        private int trackingRange = 5, updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> clientTrackingRange(int range) { trackingRange = range; return this; }
        public Builder<T> updateInterval(int interval) { updateInterval = interval; return this; }
        public Builder<T> fireImmune() { fireImmune = true; return this; }

        public EntityType<T> build(String name) {
            return new EntityType<>(factory, category, width, height, fireImmune, trackingRange, updateInterval, name);
        }
    }
}
