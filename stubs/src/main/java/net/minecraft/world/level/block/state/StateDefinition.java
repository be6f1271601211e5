// Stand-in for Minecraft's StateDefinition: all states of a block.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final Map<List<Comparable<?>>, S> states = new LinkedHashMap<>();

    public interface Factory<O, S> {
        S create(O owner, StateDefinition<O, S> definition, Comparable<?>[] values);
    }

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        // Keeps the builder's order; Minecraft orders properties by name.
        this.properties = List.copyOf(properties);
        build(owner, factory, new Comparable<?>[properties.size()], 0);
    }

    private void build(O owner, Factory<O, S> factory, Comparable<?>[] values, int i) {
        if (i == values.length) {
            Comparable<?>[] copy = values.clone();
            states.put(Arrays.asList(copy), factory.create(owner, this, copy));
            return;
        }
        for (Comparable<?> v : properties.get(i).getPossibleValues()) {
            values[i] = v;
            build(owner, factory, values, i + 1);
        }
    }

    public S any() { return states.values().iterator().next(); }
    public List<Property<?>> getProperties() { return properties; }
    S state(Comparable<?>[] values) { return states.get(Arrays.asList(values)); }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Duplicate or badly named properties pass here; Minecraft's builder throws
         * IllegalArgumentException.
         */
        public Builder<O, S> add(Property<?>... props) {
            properties.addAll(List.of(props));
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}
