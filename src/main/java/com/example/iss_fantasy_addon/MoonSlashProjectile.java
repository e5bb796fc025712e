package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.magic_arrow.MagicArrowProjectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * A flying crescent of moonlight. It flies straight, damages each entity at most once with the
 * moon_slash spell's damage source, and fades after MAX_AGE ticks.
 */
public final class MoonSlashProjectile extends MagicArrowProjectile {
    /**
     * At the swordsman's 2.45 per tick this is about 100 blocks, far beyond its fighting range.
     */
    private static final int MAX_AGE = 40;

    public MoonSlashProjectile(EntityType<? extends MoonSlashProjectile> type, Level level) {
        super(type, level);
    }

    public MoonSlashProjectile(Level level, LivingEntity owner) {
        this(FantasySchoolRegistry.MOON_SLASH_PROJECTILE.get(), level);
        this.m_5602_(owner);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.f_19797_ > MAX_AGE) {
            this.m_146870_();
        }
    }

    @Override
    public float getSpeed() {
        return 2.45F;
    }

    @Override
    public void trailParticles() {
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity entity = result.m_82443_();
        if (!this.victims.contains(entity.m_20148_())) {
            DamageSources.applyDamage(entity, this.getDamage(), FantasySchoolRegistry.MOON_SLASH.get().getDamageSource(this, this.m_19749_()));
            this.victims.add(entity.m_20148_());
        }
        this.consumeEntityImpact(result, true);
    }
}
