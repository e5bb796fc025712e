// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    private double num(String key) {
        return tags.get(key) instanceof Number n ? n.doubleValue() : 0;
    }

    public boolean m_128471_(String key) {
        return num(key) != 0;
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Number n ? n.longValue() : 0;
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public float m_128457_(String key) {
        return (float) num(key);
    }

    public void m_128350_(String key, float value) {
        tags.put(key, value);
    }

    public double m_128459_(String key) {
        return num(key);
    }

    public void m_128347_(String key, double value) {
        tags.put(key, value);
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public void m_128359_(String key, String value) {
        tags.put(key, Objects.requireNonNull(value));
    }

    public UUID m_128342_(String key) {
        if (tags.get(key) instanceof UUID id) return id;
        throw new IllegalArgumentException("Expected UUID-Tag at " + key);
    }

    /**
     * Keeps the UUID object itself; Minecraft stores it as an array of four ints.
     */
    public void m_128362_(String key, UUID value) {
        tags.put(key, value);
    }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof UUID;
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    public void m_128365_(String key, CompoundTag value) {
        tags.put(key, Objects.requireNonNull(value));
    }

    public void put(String key, CompoundTag value) {
        m_128365_(key, value);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof CompoundTag t ? t.m_6426_() : v));
        return copy;
    }

    public CompoundTag copy() {
        return m_6426_();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag t && t.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Prints the Java map form, key=value, not Minecraft's SNBT text such as {count:1}.
        return tags.toString();
    }
}
