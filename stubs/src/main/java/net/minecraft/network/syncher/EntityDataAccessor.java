// Stand-in for Minecraft's EntityDataAccessor: the key of one synched entity data slot (compared by identity).
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {
    final EntityDataSerializer<T> serializer;

    EntityDataAccessor(EntityDataSerializer<T> serializer) { this.serializer = serializer; }
}
