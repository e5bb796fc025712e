// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final Set<Wrapped> goals = new LinkedHashSet<>();
    private final Map<Goal.Flag, Wrapped> locked = new EnumMap<>(Goal.Flag.class);

    /**
     * Unlike Minecraft, goals can't be removed and no flag can be disabled, so every goal added
     * here stays eligible.
     */
    public void m_25352_(int priority, Goal goal) { goals.add(new Wrapped(priority, goal)); }

    public void tick() {
        for (Wrapped w : goals) if (w.running && !w.goal.canContinueToUse()) w.stop();
        locked.values().removeIf(w -> !w.running);
        for (Wrapped w : goals) {
            if (w.running || !replaceable(w) || !w.goal.canUse()) continue;
            for (Goal.Flag flag : w.goal.getFlags()) {
                Wrapped old = locked.put(flag, w);
                if (old != null) old.stop();
            }
            w.running = true;
            w.goal.start();
        }
        tickRunningGoals(true);
    }

    private boolean replaceable(Wrapped w) {
        for (Goal.Flag flag : w.goal.getFlags()) {
            Wrapped holder = locked.get(flag);
            if (holder != null && !(holder.goal.isInterruptable() && w.priority < holder.priority)) return false;
        }
        return true;
    }

    public void tickRunningGoals(boolean all) {
        for (Wrapped w : goals) if (w.running && (all || w.goal.requiresUpdateEveryTick())) w.goal.tick();
    }

    private static final class Wrapped {
        final int priority;
        final Goal goal;
        boolean running;

        Wrapped(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            if (running) {
                running = false;
                goal.stop();
            }
        }
    }
}
