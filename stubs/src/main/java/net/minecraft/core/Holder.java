// Stand-in for Minecraft's Holder: a reference to a value, checked against tags.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    default boolean is(TagKey<T> tag) { return tag.contains(value()); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    /**
     * Direct holders check the tag here; Minecraft's always return false.
     */
    record Direct<T>(T value) implements Holder<T> {}
}
