// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

/**
 * Unlike the game's map, this one tracks no changed syncable attributes and cannot save or load
 * instances.
 */
public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    public AttributeInstance getInstance(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        if (instance == null && (instance = supplier.createInstance(attribute)) != null) instances.put(attribute, instance);
        return instance;
    }

    public boolean hasAttribute(Attribute attribute) { return getInstance(attribute) != null; }

    public double getValue(Attribute attribute) {
        AttributeInstance instance = getInstance(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.getValue();
    }

    public double getBaseValue(Attribute attribute) {
        AttributeInstance instance = getInstance(attribute);
        return instance != null ? instance.m_22115_() : supplier.getBaseValue(attribute);
    }

    public void removeAttributeModifiers(Map<Attribute, List<AttributeModifier>> modifiers) {
        modifiers.forEach((attribute, list) -> {
            AttributeInstance instance = getInstance(attribute);
            if (instance != null) list.forEach(m -> instance.removeModifier(m.getId()));
        });
    }

    public void addTransientAttributeModifiers(Map<Attribute, List<AttributeModifier>> modifiers) {
        modifiers.forEach((attribute, list) -> {
            AttributeInstance instance = getInstance(attribute);
            if (instance != null) list.forEach(m -> {
                instance.removeModifier(m.getId());
                instance.addTransientModifier(m);
            });
        });
    }
}
