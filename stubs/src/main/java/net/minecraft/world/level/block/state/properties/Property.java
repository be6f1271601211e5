// Stand-in for Minecraft's Property: a block state property's name and values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) { this.name = name; this.values = List.copyOf(values); }

    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }

    // The value written as in a block state string (lower-case names, true/false).
    public Optional<T> getValue(String text) {
        return values.stream().filter(v -> v.toString().toLowerCase(Locale.ROOT).equals(text)).findFirst();
    }
}
