/*
 * A homing arrow built on MagicArrowProjectile. On the server, each m_8119_ steers it toward a
 * point ahead of its target before the parent moves it. Speed is held at 2.8, and the arrow
 * removes itself once f_19797_ passes 160. An entity hit deals MOON_SHARDS damage once per struck
 * entity, tracked in victims, before the parent's impact handling.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.magic_arrow.MagicArrowProjectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class MoonlightArrowProjectile extends MagicArrowProjectile {
    private LivingEntity homingTarget;

    public MoonlightArrowProjectile(EntityType<? extends MoonlightArrowProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * The two-argument constructor leaves homingTarget null, so arrows made that way fly without
     * steering.
     */
    public MoonlightArrowProjectile(Level level, LivingEntity shooter, LivingEntity target) {
        this(FantasySchoolRegistry.MOONLIGHT_ARROW.get(), level);
        this.m_5602_(shooter);
        this.homingTarget = target;
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().f_46443_ && this.homingTarget != null && this.homingTarget.m_6084_()) {
            // Leads the target by adding 2.5 times its m_20184_() to a point at 0.55 of its
            // m_20192_() height.
            Vec3 direction = this.homingTarget.m_20182_()
                .m_82520_(0.0D, this.homingTarget.m_20192_() * 0.55D, 0.0D)
                .m_82549_(this.homingTarget.m_20184_().m_82490_(2.5D))
                .m_82546_(this.m_20182_())
                .m_82541_()
                .m_82490_(2.8D);
            // Blends 58% current motion with 42% aim and rescales to 2.8, so turns are gradual:
            // moving along +X with aim along +Z yields about 36 degrees toward Z.
            Vec3 motion = this.m_20184_().m_82490_(0.58D).m_82549_(direction.m_82490_(0.42D)).m_82541_().m_82490_(2.8D);
            this.m_20256_(motion);
        }
        super.m_8119_();
        if (this.f_19797_ > 160) this.m_146870_();
    }

    @Override
    public float getSpeed() {
        return 2.8F;
    }

    /**
     * Empty so the parent's trail particles are not spawned.
     */
    @Override
    public void trailParticles() {
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity entity = result.m_82443_();
        // The victims check stops one arrow from damaging the same entity twice.
        if (!this.victims.contains(entity.m_20148_())) {
            DamageSources.applyDamage(entity, this.getDamage(), FantasySchoolRegistry.MOON_SHARDS.get().getDamageSource(this, this.m_19749_()));
            this.victims.add(entity.m_20148_());
        }
        this.consumeEntityImpact(result, true);
    }
}
