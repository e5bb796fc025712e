/*
 * Fires a spell projectile that deals no base arrow damage and instead "deploys" on its first
 * entity or block contact, or once its f_19797_ counter reaches 16. On an entity hit it may first
 * damage a living target. Deploying rolls a 10% chance to leave a StarVortexEntity at the contact
 * point, then removes the projectile. Every deploy call is guarded by the deployed flag, so
 * deployment happens at most once per projectile. That flag and the refinement are saved and
 * loaded through the tag. Refinement is clamped to 0..5 and controls the bonus effect and the
 * vortex's last argument.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.magic_arrow.MagicArrowProjectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class StarVortexProjectile extends MagicArrowProjectile {
    private int refinement;
    private boolean deployed;

    public StarVortexProjectile(EntityType<? extends StarVortexProjectile> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public StarVortexProjectile(Level level, LivingEntity owner, int refinement) {
        this(FantasySchoolRegistry.STAR_VORTEX_PROJECTILE.get(), level);
        m_5602_(owner);
        // Clamps refinement to 0..5, so 7 becomes 5 and -2 becomes 0, and the >= 1 and >= 5 checks
        // below only ever see that range; the entity-type constructor leaves it at 0 until m_7378_
        // loads it.
        this.refinement = Math.max(0, Math.min(5, refinement));
        // Base damage is zeroed, so all hit damage comes from the explicit applyDamage call in
        // m_5790_.
        setDamage(0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Deploys where it is after 16 ticks if nothing was hit
        if (!m_9236_().f_46443_ && f_19797_ >= 16 && !deployed) {
            deploy(m_20182_());
        }
        // Sits outside the f_46443_ and deployed checks, so it ends the projectile once the
        // counter passes 20 whatever else has happened.
        if (f_19797_ > 20) {
            m_146870_();
        }
    }

    @Override
    public float getSpeed() {
        return 2.2F;
    }

    @Override
    public void trailParticles() {
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Together with the matching guard in m_8119_ and m_8060_, this lets only the first
        // impact, or the timed deploy, count.
        if (!m_9236_().f_46443_ && !deployed) {
            Entity hitEntity = result.m_82443_();
            // Owner is null when m_19749_ is not a LivingEntity; the friendly-fire test is then
            // skipped and any living entity hit is damaged.
            LivingEntity owner = m_19749_() instanceof LivingEntity livingOwner ? livingOwner : null;
            if (hitEntity instanceof LivingEntity living && living != owner
                    && (owner == null || !DamageSources.isFriendlyFireBetween(owner, living))) {
                living.f_19802_ = 0;
                // Damage is 15 plus a tenth of m_21233_(), so a value of 40 gives 15 + 4 = 19.
                DamageSources.applyDamage(living, 15F + living.m_21233_() * 0.1F,
                        FantasySchoolRegistry.STAR_VORTEX.get().getDamageSource(this, owner));
                // Only at the top refinement of 5 does the hit also apply STAR_PUNISHMENT_EFFECT,
                // with 200 and amplifier 0, credited to the owner.
                if (refinement >= 5) {
                    living.m_147215_(new MobEffectInstance(
                            FantasySchoolRegistry.STAR_PUNISHMENT_EFFECT.get(), 200, 0), owner);
                }
            }
            // Deploys at the struck entity's position even when no damage was dealt, for example
            // when the owner or an ally is hit.
            deploy(hitEntity.m_20182_());
        }
        // Called outside the guard, so it runs on every entity hit.
        consumeEntityImpact(result, true);
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        if (!m_9236_().f_46443_ && !deployed) {
            // Block hits deploy at the hit location, then defer to the parent before the
            // projectile is removed.
            deploy(result.m_82450_());
        }
        super.m_8060_(result);
        m_146870_();
    }

    private void deploy(Vec3 position) {
        // Set before anything else, so no later caller can deploy again.
        deployed = true;
        // 10% chance to leave a short-lived vortex behind
        if (m_9236_().m_213780_().m_188501_() < 0.1F) {
            LivingEntity owner = m_19749_() instanceof LivingEntity livingOwner ? livingOwner : null;
            StarVortexEntity vortex = new StarVortexEntity(
                    FantasySchoolRegistry.STAR_VORTEX_ENTITY.get(), m_9236_());
            // Passes 160 and false where the spell's own vortex passes 800 and true; the last
            // argument is 0.1 from refinement 1 upward and 0.05 at refinement 0.
            vortex.configure(owner, refinement, 160, false, 15F,
                    refinement >= 1 ? 0.1F : 0.05F);
            vortex.m_146884_(position);
            m_9236_().m_7967_(vortex);
        }
        // Runs whether or not the vortex spawned, so every deploy ends the projectile.
        m_146870_();
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Keys must match the ones written in m_7380_.
        refinement = tag.m_128451_("Refinement");
        deployed = tag.m_128471_("Deployed");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Refinement", refinement);
        tag.m_128379_("Deployed", deployed);
    }
}
