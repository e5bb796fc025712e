// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue, cached;
    /**
     * Marking dirty here only clears this instance's cache. The game's instance also notifies its
     * attribute map, so changed values get synced to clients.
     */
    private boolean dirty = true;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    public double m_22115_() { return baseValue; }

    public void m_22100_(double value) {
        if (value != baseValue) {
            baseValue = value;
            dirty = true;
        }
    }

    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        dirty = true;
    }
    public void m_22125_(AttributeModifier modifier) { addTransientModifier(modifier); }
    public void m_22130_(AttributeModifier modifier) { removeModifier(modifier.getId()); }
    public void removeModifier(UUID id) { if (modifiers.remove(id) != null) dirty = true; }

    public double getValue() {
        if (dirty) {
            double base = baseValue;
            for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.ADDITION) base += m.getAmount();
            double total = base;
            for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) total += base * m.getAmount();
            for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) total *= 1.0 + m.getAmount();
            cached = attribute.sanitizeValue(total);
            dirty = false;
        }
        return cached;
    }
}
