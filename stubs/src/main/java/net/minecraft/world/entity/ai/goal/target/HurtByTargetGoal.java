// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.*;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        if (mob.getLastHurtByMobTimestamp() == timestamp || attacker == null) return false;
        for (Class<?> ignored : toIgnoreDamage) if (ignored.isInstance(attacker)) return false;
        return canAttack(attacker);
    }

    @Override public void start() {
        // Unlike Minecraft, nothing here alerts other mobs of the same type to the attacker.
        mob.m_6710_(mob.getLastHurtByMob());
        targetMob = mob.m_5448_();
        timestamp = mob.getLastHurtByMobTimestamp();
    }
}
