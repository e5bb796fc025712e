// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    private final Predicate<LivingEntity> selector;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this(mob, targetType, 10, mustSee, false, null); }

    /**
     * mustReach is ignored here; in Minecraft it makes the goal require a path to the target.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = reducedTickDelay(randomInterval);
        this.selector = selector;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override public boolean canUse() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        findTarget();
        return target != null;
    }

    protected void findTarget() {
        double range = getFollowDistance();
        target = mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82377_(range, Player.class.isAssignableFrom(targetType) ? range : 4.0, range)).stream()
                .filter(e -> canAttack(e) && mob.m_20280_(e) <= range * range && (selector == null || selector.test(e)))
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
    }

    public void setTarget(LivingEntity target) { this.target = target; }

    @Override public void start() {
        mob.m_6710_(target);
        targetMob = target;
    }
}
