// Stand-in for Minecraft's SynchedEntityData: an entity's defined data slots, mirrored to client twins.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final Map<EntityDataAccessor<?>, Object> values;

    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) { this.values = values; }

    // Ids are numbered per class, after those of its superclasses.
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = COUNTS.computeIfAbsent(owner, SynchedEntityData::inherited);
        COUNTS.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    private static int inherited(Class<?> c) {
        for (Class<?> s = c.getSuperclass(); s != null; s = s.getSuperclass()) {
            Integer n = COUNTS.get(s);
            if (n != null) return n;
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Data slot " + key.id() + " is not defined");
        return (T) values.get(key);
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Data slot " + key.id() + " is not defined");
        values.put(key, value);
    }

    // Takes over every slot both sides define (a client twin mirroring its server entity).
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyFrom(SynchedEntityData other) {
        for (Map.Entry<EntityDataAccessor<?>, Object> e : other.values.entrySet()) {
            if (values.containsKey(e.getKey())) values.put(e.getKey(), ((EntityDataSerializer) e.getKey().serializer()).copy(e.getValue()));
        }
    }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new LinkedHashMap<>();

        public Builder(Entity owner) {}

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (values.put(key, value) != null) throw new IllegalArgumentException("Duplicate data slot " + key.id());
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(values); }
    }
}
