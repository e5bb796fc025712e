// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, LOOK, TARGET }

    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public boolean isInterruptable() { return true; }
    public void start() { }
    public void stop() { }
    public boolean requiresUpdateEveryTick() { return false; }
    public void tick() { }

    public void setFlags(EnumSet<Flag> set) {
        flags.clear();
        flags.addAll(set);
    }
    public EnumSet<Flag> getFlags() { return flags; }

    /**
     * Always halves, rounding up; Minecraft skips the halving for goals that require an update
     * every tick.
     */
    protected static int reducedTickDelay(int ticks) { return (ticks + 1) / 2; }
}
