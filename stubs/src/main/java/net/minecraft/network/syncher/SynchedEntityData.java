// Stand-in for Minecraft's SynchedEntityData: the synched data slots of an entity, mirrored to client twins.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private final Map<EntityDataAccessor<?>, Object> values;

    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) { this.values = values; }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // The owner is ignored; Minecraft uses it to number the slots per entity class.
        return new EntityDataAccessor<>(serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key); }
    public <T> void set(EntityDataAccessor<T> key, T value) { values.put(key, value); }

    // Takes over every slot both sides define (a client twin mirroring its server entity).
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyFrom(SynchedEntityData other) {
        other.values.forEach((key, value) -> {
            if (values.containsKey(key)) values.put(key, ((EntityDataSerializer) key.serializer).copy(value));
        });
    }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            values.put(key, value);
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(values); }
    }
}
