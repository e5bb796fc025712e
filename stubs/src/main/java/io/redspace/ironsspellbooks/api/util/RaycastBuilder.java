// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.util;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// Eye ray along the look: the nearest live entity (not the origin, passing the filter) whose inflated box it crosses
// before the ground plane y = 0 (when checking blocks), else that block hit or a miss.
public class RaycastBuilder {
    private final Level level;
    private final Entity origin;
    private float range = 16;
    private float inflation;
    private boolean checkForBlocks;
    private Predicate<? super Entity> filter = entity -> true;

    private RaycastBuilder(Level level, Entity origin) {
        this.level = level;
        this.origin = origin;
    }

    public static RaycastBuilder begin(Level level, Entity origin) {
        return new RaycastBuilder(level, origin);
    }

    public RaycastBuilder range(float range) {
        this.range = range;
        return this;
    }

    public RaycastBuilder checkForBlocks(boolean checkForBlocks) {
        this.checkForBlocks = checkForBlocks;
        return this;
    }

    public RaycastBuilder bbInflation(float inflation) {
        this.inflation = inflation;
        return this;
    }

    public RaycastBuilder filter(Predicate<? super Entity> filter) {
        this.filter = filter;
        return this;
    }

    public HitResult build() {
        Vec3 start = origin.m_146892_();
        Vec3 end = start.m_82549_(origin.m_20154_().m_82490_(range));
        // In this stub the only block is the plane y = 0, unlike Iron's Spells, whose raycast
        // clips against the level's real blocks.
        boolean ground = checkForBlocks && start.f_82480_ >= 0 && end.f_82480_ < 0;
        if (ground) end = start.m_82549_(end.m_82546_(start).m_82490_(start.f_82480_ / (start.f_82480_ - end.f_82480_)));
        EntityHitResult best = null;
        for (Entity entity : level.m_45976_(Entity.class, new AABB(start, end).inflate(inflation))) {
            AABB box = entity.m_20191_().inflate(inflation);
            Vec3 hit = box.contains(start) ? start : box.clip(start, end).orElse(null);
            if (hit != null && entity != origin && entity.m_6084_() && filter.test(entity)
                    && (best == null || start.distanceToSqr(hit) < start.distanceToSqr(best.m_82450_()))) {
                best = new EntityHitResult(entity, hit);
            }
        }
        return best != null ? best : ground ? new BlockHitResult(end, false) : BlockHitResult.miss(end);
    }
}
