// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followEvenIfNotSeen;
    private long lastCanUseCheck = Long.MIN_VALUE / 2;
    private int ticksUntilNextPathRecalculation, ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followEvenIfNotSeen = followEvenIfNotSeen;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean canUse() {
        long now = mob.m_9236_().m_46467_();
        if (now - lastCanUseCheck < 20L) return false;
        lastCanUseCheck = now;
        LivingEntity target = mob.m_5448_();
        // Unlike Minecraft, no path is tried here: any live target makes the goal usable, where
        // Minecraft also needs a path or the target within reach.
        return target != null && target.m_6084_();
    }

    @Override public boolean canContinueToUse() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (!followEvenIfNotSeen) return !mob.m_21573_().isDone();
        return !(target instanceof Player p) || !p.m_5833_() && !p.m_7500_();
    }

    @Override public void start() {
        mob.m_21573_().m_5624_(mob.m_5448_(), speedModifier);
        ticksUntilNextPathRecalculation = 0;
        ticksUntilNextAttack = 0;
    }

    @Override public void stop() {
        if (mob.m_5448_() instanceof Player p && (p.m_5833_() || p.m_7500_())) mob.m_6710_(null);
        mob.m_21573_().m_26573_();
    }

    @Override public boolean requiresUpdateEveryTick() { return true; }

    @Override public void tick() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // Recalculates on a plain countdown; Minecraft also needs sight of the target (unless
        // following unseen) or its movement, and adds delay when it is far.
        if (--ticksUntilNextPathRecalculation <= 0) {
            ticksUntilNextPathRecalculation = 4 + mob.m_217043_().m_188503_(7);
            mob.m_21573_().m_5624_(target, speedModifier);
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        if (mob.m_20280_(target) <= getAttackReachSqr(target) && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = 20;
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.m_7327_(target);
        }
    }

    protected double getAttackReachSqr(LivingEntity target) { return mob.getBbWidth() * 2.0F * mob.getBbWidth() * 2.0F + target.getBbWidth(); }
}
