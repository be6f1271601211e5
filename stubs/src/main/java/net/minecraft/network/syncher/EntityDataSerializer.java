// Stand-in for Minecraft's EntityDataSerializer: the value type of a synched entity data slot.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default T copy(T value) { return value; }
}
