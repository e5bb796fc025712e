// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

public class StatType<T> {
    private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

    public synchronized Stat<T> m_12902_(T value) {
        return stats.computeIfAbsent(value, v -> new Stat<>(this, v));
    }
}
