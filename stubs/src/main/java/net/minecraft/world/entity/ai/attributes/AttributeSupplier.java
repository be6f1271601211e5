// Stand-in for Minecraft's AttributeSupplier: the base attribute values an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> base;

    private AttributeSupplier(Map<Holder<Attribute>, Double> base) { this.base = Map.copyOf(base); }

    public boolean hasAttribute(Holder<Attribute> a) { return base.containsKey(a); }

    public double getBaseValue(Holder<Attribute> a) {
        Double v = base.get(a);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + a.value().getDescriptionId());
        return v;
    }

    public Map<Holder<Attribute>, Double> values() { return base; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> base = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> a) { return add(a, a.value().getDefaultValue()); }
        public Builder add(Holder<Attribute> a, double value) { base.put(a, a.value().sanitizeValue(value)); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(base); }
    }
}
