// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// No blocks, so no path finding: each tick the mob walks straight toward the target (horizontally) by its
// movement speed times the speed modifier. An entity target is followed until stop(); a position ends on arrival.
public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean m_5624_(Entity entity, double speedModifier) {
        targetEntity = entity;
        targetPos = null;
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        targetEntity = null;
        targetPos = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public void m_26573_() {
        targetEntity = null;
        targetPos = null;
    }

    public boolean isDone() { return targetEntity == null && targetPos == null; }
    public Vec3 getTargetPos() { return targetEntity != null ? targetEntity.m_20182_() : targetPos; }

    public void tick() {
        if (targetEntity != null && !targetEntity.m_6084_()) m_26573_();
        if (isDone()) return;
        Vec3 to = getTargetPos();
        double dx = to.f_82479_ - mob.m_20185_(), dz = to.f_82481_ - mob.m_20189_(), dist = Math.sqrt(dx * dx + dz * dz);
        double gap = targetEntity != null ? (mob.getBbWidth() + targetEntity.getBbWidth()) / 2.0 : 0.0;
        double step = Math.min(mob.m_21133_(Attributes.f_22279_) * speedModifier, dist - gap);
        if (step > 1.0E-4) {
            mob.m_6034_(mob.m_20185_() + dx / dist * step, mob.m_20186_(), mob.m_20189_() + dz / dist * step);
            mob.setYRot((float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F);
        }
        if (targetPos != null && dist - Math.max(step, 0) < 0.1) m_26573_();
    }
}
