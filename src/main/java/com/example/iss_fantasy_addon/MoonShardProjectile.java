/*
 * Defines the shard projectile that homes on a living target. In each m_8119_ pass it keeps its
 * target or picks a new one, bends its velocity toward a point that leads that target, runs the
 * parent projectile logic, and discards itself once f_19797_ passes 160. Hits are throttled across
 * all shards by one static map from target UUID to the game time of the last shard hit. A target
 * therefore takes shard damage at most once every three game-time units, and a shard that arrives
 * inside that window is pushed back out instead.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.magic_arrow.MagicArrowProjectile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class MoonShardProjectile extends MagicArrowProjectile
{
    private static final int DAMAGE_INTERVAL_TICKS = 3;
    /**
     * Static, so every shard instance shares it; entries are keyed by the target's UUID and are
     * only removed by the size-triggered prune in m_5790_.
     */
    private static final Map<UUID, Long> LAST_SHARD_HIT = new HashMap<>();

    private LivingEntity homingTarget;

    public MoonShardProjectile(EntityType<? extends MoonShardProjectile> type, Level level)
    {
        super(type, level);
    }

    /**
     * Used by MoonShardsSpell so each shard starts with the cast target already set, skipping the
     * nearest-enemy search until that target stops passing m_6084_.
     */
    public MoonShardProjectile(Level level, LivingEntity shooter, LivingEntity target)
    {
        this(FantasySchoolRegistry.MOON_SHARD_PROJECTILE.get(), level);
        m_5602_(shooter);
        this.homingTarget = target;
    }

    public void setTarget(LivingEntity target)
    {
        this.homingTarget = target;
    }

    @Override
    public void m_8119_()
    {
        // When there is no usable target, pick the nearest Enemy passing m_6084_ within 16 on each
        // axis of the shard's box, excluding the owner and anyone friendly-fire protected from it;
        // with no living owner only the owner exclusion and friendly-fire test drop out.
        if (!this.m_9236_().f_46443_ && (this.homingTarget == null || !this.homingTarget.m_6084_()))
        {
            LivingEntity owner = this.m_19749_() instanceof LivingEntity living ? living : null;

            this.homingTarget = this.m_9236_()
                    .m_45976_(LivingEntity.class, this.m_20191_().m_82377_(16.0D, 16.0D, 16.0D))
                    .stream()
                    .filter(entity -> entity instanceof Enemy && entity.m_6084_() && entity != owner
                            && (owner == null || !DamageSources.isFriendlyFireBetween(owner, entity)))
                    .min((a, b) -> Double.compare(a.m_20270_(this), b.m_20270_(this)))
                    .orElse(null);
        }

        if (!this.m_9236_().f_46443_ && this.homingTarget != null && this.homingTarget.m_6084_())
        {
            // Aim point is the target position raised by 0.55 of its m_20192_ height plus three
            // times its current velocity as lead, turned into a direction of length 1.6.
            Vec3 aim = this.homingTarget.m_20182_()
                    .m_82520_(0.0D, this.homingTarget.m_20192_() * 0.55D, 0.0D)
                    .m_82549_(this.homingTarget.m_20184_().m_82490_(3.0D))
                    .m_82546_(this.m_20182_())
                    .m_82541_()
                    .m_82490_(1.6D);

            // Blends 45% of current velocity with 55% of the aim and rescales to 1.6, e.g.
            // velocity (1.6,0,0) and aim (0,0,1.6) give (0.72,0,0.88), which rescales to about
            // (1.01,0,1.24).
            this.m_20256_(this.m_20184_().m_82490_(0.45D).m_82549_(aim.m_82490_(0.55D)).m_82541_().m_82490_(1.6D));
        }

        super.m_8119_();

        // Checked after the parent logic, so a shard always gets its final pass before being
        // discarded.
        if (this.f_19797_ > 160)
        {
            this.m_146870_();
        }
    }

    public boolean collidesWithBlocks()
    {
        return true;
    }

    @Override
    public float getSpeed()
    {
        return 1.6f;
    }

    @Override
    public void trailParticles()
    {
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult)
    {
        Entity target = entityHitResult.m_82443_();
        // victims belongs to this shard, so one shard damages a given entity only once even if it
        // touches it again.
        if (!victims.contains(target.m_20148_()))
        {
            long gameTime = target.m_9236_().m_46467_();
            Long lastHitTick = LAST_SHARD_HIT.get(target.m_20148_());
            // Time is read from the target's level; with a hit recorded at 100, a shard hitting at
            // 102 is pushed back (2 < 3) while one at 103 deals damage.
            if (lastHitTick != null && gameTime - lastHitTick < DAMAGE_INTERVAL_TICKS)
            {
                // Struck too recently: back the shard out of the target instead of damaging it again.
                Vec3 passThroughPush = this.m_20184_().m_82541_().m_82490_(-0.85D);
                // The shard moves 0.85 back along its flight direction and keeps a reverse
                // velocity of 0.2125.
                this.m_146884_(this.m_20182_().m_82549_(passThroughPush));
                this.m_20256_(passThroughPush.m_82490_(0.25D));
                // Returning here skips consumeEntityImpact, so the pushed-back shard stays in
                // play.
                return;
            }

            LAST_SHARD_HIT.put(target.m_20148_(), gameTime);
            // Pruning only starts above 512 entries and then drops targets not hit within the last
            // 200 units of game time.
            if (LAST_SHARD_HIT.size() > 512)
            {
                LAST_SHARD_HIT.entrySet().removeIf(entry -> gameTime - entry.getValue() > 200L);
            }
            target.f_19802_ = 0;
            DamageSources.applyDamage(target, getDamage(),
                    FantasySchoolRegistry.MOON_SHARDS.get().getDamageSource(this, m_19749_()));
            victims.add(target.m_20148_());
        }

        // Reached both for a fresh hit and for a target this shard already struck.
        consumeEntityImpact(entityHitResult, true);
    }
}
