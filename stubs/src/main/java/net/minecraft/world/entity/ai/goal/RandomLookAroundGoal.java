// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double relX, relZ;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean canUse() { return mob.m_217043_().m_188501_() < 0.02F; }
    @Override public boolean canContinueToUse() { return lookTime >= 0; }

    @Override public void start() {
        double angle = Math.PI * 2 * mob.m_217043_().m_188500_();
        relX = Math.cos(angle);
        relZ = Math.sin(angle);
        lookTime = 20 + mob.m_217043_().m_188503_(20);
    }

    @Override public boolean requiresUpdateEveryTick() { return true; }

    @Override public void tick() {
        lookTime--;
        mob.m_21563_().setLookAt(mob.m_20185_() + relX, mob.getEyeY(), mob.m_20189_() + relZ);
    }
}
