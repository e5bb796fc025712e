// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }

    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }
    public AttributeModifier(String name, double amount, Operation operation) { this(UUID.randomUUID(), name, amount, operation); }

    public UUID getId() { return id; }
    public String getName() { return name; }
    public double getAmount() { return amount; }
    public Operation getOperation() { return operation; }

    /**
     * Equality and hash use only the id, as in Minecraft, but here an instance of a subclass with
     * the same id also counts as equal, where Minecraft requires the same class.
     */
    @Override public boolean equals(Object o) { return o instanceof AttributeModifier m && m.id.equals(id); }
    @Override public int hashCode() { return id.hashCode(); }
}
