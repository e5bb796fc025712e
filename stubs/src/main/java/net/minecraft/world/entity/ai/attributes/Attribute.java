// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() { return defaultValue; }
    public String getDescriptionId() { return descriptionId; }
    public double sanitizeValue(double value) { return value; }

    public Attribute m_22084_(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    @Override public String toString() { return descriptionId; }
}
