// Stand-in for Minecraft's Property: a block state property's values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final List<T> values;

    protected Property(List<T> values) { this.values = List.copyOf(values); }

    public List<T> getPossibleValues() { return values; }
}
