// Stand-in for Minecraft's EntityDataSerializer: the value type of a synched entity data slot, and how to copy one.
package net.minecraft.network.syncher;

@FunctionalInterface
public interface EntityDataSerializer<T> {
    T copy(T value);
}
