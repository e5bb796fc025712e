// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeSupplier {
    private final Map<Attribute, Double> bases;

    AttributeSupplier(Map<Attribute, Double> bases) { this.bases = Collections.unmodifiableMap(new LinkedHashMap<>(bases)); }

    public boolean hasAttribute(Attribute attribute) { return bases.containsKey(attribute); }
    public Set<Attribute> attributes() { return bases.keySet(); }

    public double getBaseValue(Attribute attribute) {
        Double base = bases.get(attribute);
        if (base == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return base;
    }

    public AttributeInstance createInstance(Attribute attribute) {
        if (!bases.containsKey(attribute)) return null;
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.m_22100_(bases.get(attribute));
        return instance;
    }

    public static class Builder {
        private final Map<Attribute, Double> bases = new LinkedHashMap<>();

        public Builder() { }
        public Builder(AttributeSupplier copyFrom) { bases.putAll(copyFrom.bases); }

        public Builder m_22266_(Attribute attribute) { return m_22268_(attribute, attribute.getDefaultValue()); }
        public Builder m_22268_(Attribute attribute, double value) {
            bases.put(attribute, value);
            return this;
        }
        /**
         * Unlike Minecraft, building does not freeze the builder, so later calls still add to it;
         * the supplier copies the map, so earlier suppliers keep their values.
         */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(bases); }
    }
}
