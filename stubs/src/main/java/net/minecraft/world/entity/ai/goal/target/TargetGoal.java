// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.Goal;

// No blocks block the view here, so mustSee never filters anything.
public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override public boolean canContinueToUse() {
        LivingEntity target = mob.m_5448_() != null ? mob.m_5448_() : targetMob;
        // Unlike Minecraft, there is no team check, so a target on the mob's own team is kept.
        if (!canAttack(target)) return false;
        double range = getFollowDistance();
        if (mob.m_20280_(target) > range * range) return false;
        mob.m_6710_(target);
        return true;
    }

    protected double getFollowDistance() {
        AttributeInstance range = mob.m_21051_(Attributes.f_22277_);
        return range == null ? 16.0 : range.getValue();
    }

    protected boolean canAttack(LivingEntity target) { return target != null && target != mob && target.m_6084_() && mob.canAttack(target); }

    @Override public void stop() {
        mob.m_6710_(null);
        targetMob = null;
    }
}
