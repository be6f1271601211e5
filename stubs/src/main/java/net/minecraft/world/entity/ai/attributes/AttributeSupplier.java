// Stand-in for Minecraft's AttributeSupplier: the base attribute values an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> base;

    private AttributeSupplier(Map<Holder<Attribute>, Double> base) { this.base = Map.copyOf(base); }

    public Map<Holder<Attribute>, Double> values() { return base; }
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> base = new HashMap<>();

        public Builder add(Holder<Attribute> a, double value) { base.put(a, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(base); }
    }
}
