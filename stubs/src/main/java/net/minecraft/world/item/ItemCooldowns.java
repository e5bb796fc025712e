// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft's class, no hook runs when a cooldown is added or when it expires.
 */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) {
        return getCooldownPercent(item, 0.0F) > 0.0F;
    }

    public float getCooldownPercent(Item item, float partialTick) {
        int[] c = cooldowns.get(item);
        if (c == null) {
            return 0.0F;
        }
        float total = c[1] - c[0];
        return Math.max(0.0F, Math.min(1.0F, (c[1] - (tickCount + partialTick)) / total));
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }

    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, new int[] {tickCount, tickCount + ticks});
    }
}
