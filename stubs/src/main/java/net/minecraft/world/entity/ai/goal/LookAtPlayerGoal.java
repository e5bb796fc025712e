// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    protected LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override public boolean canUse() {
        if (mob.m_217043_().m_188501_() >= 0.02F) return false;
        // Unlike Minecraft, a current attack target is not looked at first; players are searched
        // in the same box as any other type.
        lookAt = mob.m_9236_().m_45976_(lookAtType, mob.m_20191_().m_82377_(lookDistance, 3.0, lookDistance)).stream()
                .filter(e -> e != mob && e.m_6084_() && mob.m_20270_(e) <= lookDistance)
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return lookAt != null;
    }

    @Override public boolean canContinueToUse() {
        return lookAt.m_6084_() && mob.m_20280_(lookAt) <= lookDistance * lookDistance && lookTime > 0;
    }

    @Override public void start() { lookTime = reducedTickDelay(40 + mob.m_217043_().m_188503_(40)); }
    @Override public void stop() { lookAt = null; }

    @Override public void tick() {
        mob.m_21563_().setLookAt(lookAt.m_20185_(), lookAt.getEyeY(), lookAt.m_20189_());
        lookTime--;
    }
}
