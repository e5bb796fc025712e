// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override public boolean canUse() { return mob.m_217043_().m_188503_(reducedTickDelay(120)) == 0; }
    @Override public boolean canContinueToUse() { return !mob.m_21573_().isDone(); }

    @Override public void start() {
        // Unlike Minecraft, the point is any spot within 10 blocks at the mob's height; water is
        // not avoided.
        double angle = Math.PI * 2 * mob.m_217043_().m_188500_(), distance = 10 * mob.m_217043_().m_188500_();
        mob.m_21573_().moveTo(mob.m_20185_() + Math.cos(angle) * distance, mob.m_20186_(), mob.m_20189_() + Math.sin(angle) * distance, speedModifier);
    }

    @Override public void stop() { mob.m_21573_().m_26573_(); }
}
